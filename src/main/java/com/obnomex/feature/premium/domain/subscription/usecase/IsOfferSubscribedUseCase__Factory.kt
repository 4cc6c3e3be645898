/*
 * Creates IsOfferSubscribedUseCase for Toothpick: it fetches the subscription manager from the
 * supplied scope and passes it to the constructor. All annotation flags return false, so the
 * instance is neither scoped nor a singleton.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

import toothpick.Factory
import toothpick.Scope

class IsOfferSubscribedUseCase__Factory : Factory<IsOfferSubscribedUseCase> {
  override fun createInstance(scope: Scope): IsOfferSubscribedUseCase  {
     val param1 = getTargetScope(scope)
     val param1__SubscriptionWithStoreInfoRepository = param1.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository
    // The use case later casts this manager to SubscriptionWithStoreInfoRepositoryImpl, so the
    // binding must resolve to that class for isOfferSubscribed to work.
    return IsOfferSubscribedUseCase(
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
