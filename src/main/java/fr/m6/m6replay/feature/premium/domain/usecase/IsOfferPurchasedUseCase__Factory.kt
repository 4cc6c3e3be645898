/*
 * Toothpick factory building IsOfferPurchasedUseCase with the PremiumProvider found in the
 * requesting scope, a new use case on each request.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.feature.premium.PremiumProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Keeps the lint check on class names quiet about the double underscore that Toothpick's factory
 * naming uses.
 */
@Suppress("ClassName")
class IsOfferPurchasedUseCase__Factory : Factory<IsOfferPurchasedUseCase> {

	override fun createInstance(scope: Scope): IsOfferPurchasedUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(PremiumProvider::class.java)
		return IsOfferPurchasedUseCase(param1)
	}

	/**
	 * All flags are false, so nothing is cached or released per scope.
	 */
	override fun hasScopeAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false
}
