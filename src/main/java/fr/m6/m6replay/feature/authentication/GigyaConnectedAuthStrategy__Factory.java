/*
 * Supplies Toothpick with a GigyaConnectedAuthStrategy built around the M6GigyaManager found in
 * the requesting scope. Every scope and singleton flag is reported as false, so the scope is not
 * told to keep the instance.
 */
package fr.m6.m6replay.feature.authentication;

import fr.m6.m6replay.manager.M6GigyaManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GigyaConnectedAuthStrategy__Factory
    implements Factory<GigyaConnectedAuthStrategy> {

  @Override
  public GigyaConnectedAuthStrategy createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GigyaConnectedAuthStrategy gigyaConnectedAuthStrategy =
        new GigyaConnectedAuthStrategy(
            (M6GigyaManager) targetScope.getInstance(M6GigyaManager.class));
    return gigyaConnectedAuthStrategy;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the manager is looked up from the scope where
    // injection was requested.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
