/*
 * Toothpick factory that builds a new ConsumeMiroTraUseCase on each call. It pairs the
 * FreeCouponRepository and the CouponConsumer resolved from the requesting scope. The factory asks
 * for the FreeCouponRepository type, so the use case receives whatever that type is bound to
 * there.
 */
package fr.m6.m6replay.feature.premium.freecoupon.domain.usecase;

import core.app.base.feature.premium.CouponConsumer;
import coupon.FreeCouponRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsumeMiroTraUseCase__Factory implements Factory<ConsumeMiroTraUseCase> {
  @Override
  public ConsumeMiroTraUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FreeCouponRepository miroTraRepository = targetScope.getInstance(FreeCouponRepository.class);
    CouponConsumer couponConsumer = targetScope.getInstance(CouponConsumer.class);
    return new ConsumeMiroTraUseCase(miroTraRepository, couponConsumer);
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
    // Lookups run in the scope passed in, not in a fixed other scope.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False: no instance is kept between calls.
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
