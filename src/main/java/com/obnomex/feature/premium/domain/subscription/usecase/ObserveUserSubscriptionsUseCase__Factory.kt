/*
 * Supplies ObserveUserSubscriptionsUseCase to Toothpick: createInstance pulls the premium
 * subscription manager out of the scope returned by getTargetScope, which is the incoming scope
 * itself, and builds the use case with it. No scope, singleton or releasable annotation is
 * reported, so every flag is false.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

import toothpick.Factory
import toothpick.Scope

class ObserveUserSubscriptionsUseCase__Factory : Factory<ObserveUserSubscriptionsUseCase> {
  override fun createInstance(scope: Scope): ObserveUserSubscriptionsUseCase  {
     val param1 = getTargetScope(scope)
     // The aliased PremiumSubscriptionManager class is the lookup key; a binding that yields
     // another type makes the cast throw ClassCastException.
     val param1__SubscriptionWithStoreInfoRepository = param1.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository
    return ObserveUserSubscriptionsUseCase(
      param1__SubscriptionWithStoreInfoRepository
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
