/*
 * Toothpick factory that builds a GigyaUserStore from the AccountRepository found in the scope it
 * receives. The target scope is the caller's own, and all annotation flags are false. Each
 * createInstance call therefore yields a new store that is not bound to a scope.
 */
package fr.m6.m6replay.user;

import account2.AccountRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GigyaUserStore__Factory implements Factory<GigyaUserStore> {
  public GigyaUserStore createInstance(Scope scope) {
    GigyaUserStore object = null;
    scope = getTargetScope(scope);
    object = new GigyaUserStore(
      scope.getInstance(AccountRepository.class));
    return object;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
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
