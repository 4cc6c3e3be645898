/*
 * Toothpick factory that assembles GetRetrievablePurchasesUseCase from the subscribable-offers use
 * case and the per-offer retrievability check in the requesting scope.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetRetrievablePurchasesUseCase__Factory : Factory<GetRetrievablePurchasesUseCase> {

	override fun createInstance(scope: Scope): GetRetrievablePurchasesUseCase {
		val targetScope = getTargetScope(scope)
		// Arguments are fetched and passed in constructor order, with the offers source first and
		// then the retrievability predicate, and each call builds a separate instance.
		val param1 = targetScope.getInstance(GetSubscribableOffersUseCase::class.java) as GetSubscribableOffersUseCase
		val param2 = targetScope.getInstance(IsOfferRetrievableUseCase::class.java) as IsOfferRetrievableUseCase
		return GetRetrievablePurchasesUseCase(param1, param2)
	}

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	/**
	 * Returns the given scope unchanged, so dependencies resolve from wherever injection was
	 * requested rather than from a dedicated scope.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false
}
