/*
 * Toothpick factory that makes a new HasMiroTraAvailableOffersUseCase per call and hands it the
 * GetAvailableOffersUseCase resolved from the requesting scope.
 */
package fr.m6.m6replay.feature.premium.freecoupon.domain.usecase;

import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasMiroTraAvailableOffersUseCase__Factory implements Factory<HasMiroTraAvailableOffersUseCase> {
  @Override
  public HasMiroTraAvailableOffersUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved through the caller's scope, because getTargetScope returns its argument unchanged.
    GetAvailableOffersUseCase getAvailableOffersUseCase = targetScope.getInstance(GetAvailableOffersUseCase.class);
    return new HasMiroTraAvailableOffersUseCase(getAvailableOffersUseCase);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton flag, so each request runs createInstance again and yields a fresh use case.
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
