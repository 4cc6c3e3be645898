/*
 * Lets Toothpick build ConsumeMiroTraUseCase by resolving its tagging plan, coupon repository and
 * user manager from the scope it is given.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan

import coupon.FreeCouponRepository

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2

class ConsumeMiroTraUseCase__Factory : Factory<ConsumeMiroTraUseCase> {

  override fun createInstance(scope: Scope): ConsumeMiroTraUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(MiroTraTaggingPlan::class.java) as MiroTraTaggingPlan
    val param2 = targetScope.getInstance(FreeCouponRepository::class.java) as FreeCouponRepository
    val param3 = targetScope.getInstance(UserManager2::class.java) as UserManager2
    return ConsumeMiroTraUseCase(param1, param2, param3)
  }

  /**
   * Returning the given scope means the dependencies come from whichever scope asks for this use
   * case, not from a parent or named scope.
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
   * Every annotation flag here is false, so Toothpick treats the use case as unscoped and does not
   * keep it as a singleton.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
