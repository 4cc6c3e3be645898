/*
 * Toothpick factory that builds HasAtLeastOnePurchasedProductCodeUseCase around the
 * PremiumSubscriptionManager whose products list it scans.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class HasAtLeastOnePurchasedProductCodeUseCase__Factory : Factory<HasAtLeastOnePurchasedProductCodeUseCase> {

	/**
	 * Looks the manager up in the target scope, which is the incoming scope itself, and constructs
	 * a new use case on each call.
	 */
	override fun createInstance(scope: Scope): HasAtLeastOnePurchasedProductCodeUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
		return HasAtLeastOnePurchasedProductCodeUseCase(param1)
	}

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * With no singleton flag set, nothing is cached between calls.
	 */
	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false
}
