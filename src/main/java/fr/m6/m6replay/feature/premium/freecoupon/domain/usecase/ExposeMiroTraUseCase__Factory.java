/*
 * Toothpick factory for ExposeMiroTraUseCase, whose constructor takes one argument.
 */
package fr.m6.m6replay.feature.premium.freecoupon.domain.usecase;

import coupon.FreeCouponRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Every request builds a new ExposeMiroTraUseCase around the FreeCouponRepository bound in the
 * requesting scope.
 */
public final class ExposeMiroTraUseCase__Factory implements Factory<ExposeMiroTraUseCase> {
  @Override
  public ExposeMiroTraUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is requested by the FreeCouponRepository type, so the use case gets whatever
    // that type is bound to in the scope at call time.
    FreeCouponRepository miroTraRepository = targetScope.getInstance(FreeCouponRepository.class);
    return new ExposeMiroTraUseCase(miroTraRepository);
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope annotation, so this factory may be used from any scope that asks for the use case.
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
