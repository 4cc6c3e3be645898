/*
 * Creates UserSubscriptionStatusUseCase for Toothpick. createInstance resolves the premium
 * subscription manager and then the clock repository from the incoming scope, matching the
 * constructor's parameter order, and passes both in. getTargetScope returns that scope unchanged,
 * and all annotation flags are false, so the use case is neither scoped nor a singleton.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import app.timing.ClockRepository

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

import toothpick.Factory
import toothpick.Scope

class UserSubscriptionStatusUseCase__Factory : Factory<UserSubscriptionStatusUseCase> {
  override fun createInstance(scope: Scope): UserSubscriptionStatusUseCase  {
     val param1 = getTargetScope(scope)
     val param1__SubscriptionWithStoreInfoRepository = param1.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository
     // Each dependency is looked up by its own class; a binding of the wrong type makes its cast
     // throw ClassCastException.
     val param2__ClockRepository = param1.getInstance(ClockRepository::class.java) as ClockRepository
    return UserSubscriptionStatusUseCase(
      param1__SubscriptionWithStoreInfoRepository,
      param2__ClockRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
