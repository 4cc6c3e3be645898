/*
 * Lets Toothpick build ExposeMiroTraUseCase from a coupon repository and a tagging plan looked up
 * in the scope it is given.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan

import coupon.FreeCouponRepository

import toothpick.Factory
import toothpick.Scope

class ExposeMiroTraUseCase__Factory : Factory<ExposeMiroTraUseCase> {

  override fun createInstance(scope: Scope): ExposeMiroTraUseCase {
    val targetScope = getTargetScope(scope)
    // The repository goes first and the tagging plan second, matching this constructor and not
    // ConsumeMiroTraUseCase.
    val param1 = targetScope.getInstance(FreeCouponRepository::class.java) as FreeCouponRepository
    val param2 = targetScope.getInstance(MiroTraTaggingPlan::class.java) as MiroTraTaggingPlan
    return ExposeMiroTraUseCase(param1, param2)
  }

  /**
   * Returning the given scope unchanged makes both lookups above use the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * With every flag false the use case is unscoped, so Toothpick does not hold it as a singleton.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
