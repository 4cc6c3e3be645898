/*
 * Toothpick factory that creates a SetupInAppUseCase with its no-argument constructor; it reads
 * nothing from the scope, and with every annotation flag false the instance is neither scope-bound
 * nor a singleton.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SetupInAppUseCase__Factory implements Factory<SetupInAppUseCase> {
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public SetupInAppUseCase createInstance(Scope scope) {
    return new SetupInAppUseCase();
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
