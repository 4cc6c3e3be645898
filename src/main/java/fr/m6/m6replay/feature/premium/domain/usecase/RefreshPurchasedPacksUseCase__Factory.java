/*
 * Builds a RefreshPurchasedPacksUseCase for Toothpick; the use case takes no constructor
 * arguments, so the scope is never consulted for dependencies.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class RefreshPurchasedPacksUseCase__Factory implements Factory<RefreshPurchasedPacksUseCase> {
  @Override
  public RefreshPurchasedPacksUseCase createInstance(Scope scope) {
    return new RefreshPurchasedPacksUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag returns false, declaring no singleton, scope or releasable annotation on the class.
   */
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
