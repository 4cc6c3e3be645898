/*
 * Builds GetRetrievablePurchasesUseCase instances for Toothpick. createInstance resolves the
 * offer-listing and offer-retrievability use cases from the scope, in constructor order, and
 * passes them to the constructor. Every annotation flag returns false, so the class is treated as
 * unscoped and not a singleton.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import com.obnomex.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase

import toothpick.Factory
import toothpick.Scope

class GetRetrievablePurchasesUseCase__Factory : Factory<GetRetrievablePurchasesUseCase> {
  override fun createInstance(scope: Scope): GetRetrievablePurchasesUseCase  {
     val param1 = getTargetScope(scope)
     // The cast throws ClassCastException if the scope's binding yields an object of another type.
     val param1__GetSubscribableOffersUseCase = param1.getInstance(GetSubscribableOffersUseCase::class.java) as GetSubscribableOffersUseCase
     val param2__IsOfferRetrievableUseCase = param1.getInstance(IsOfferRetrievableUseCase::class.java) as IsOfferRetrievableUseCase
    return GetRetrievablePurchasesUseCase(
      param1__GetSubscribableOffersUseCase,
      param2__IsOfferRetrievableUseCase
    )
  }

  /**
   * Returns the given scope unchanged, since no scope annotation is declared that would pick
   * another.
   */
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
