/*
 * Toothpick factory that builds GetLegacyUserSubscriptionsUseCase around the
 * PremiumSubscriptionManager found in the scope it is asked from.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetLegacyUserSubscriptionsUseCase__Factory : Factory<GetLegacyUserSubscriptionsUseCase> {

	/**
	 * Resolves the manager from the scope that getTargetScope returns, then creates a new use case
	 * on every call.
	 */
	override fun createInstance(scope: Scope): GetLegacyUserSubscriptionsUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager
		return GetLegacyUserSubscriptionsUseCase(param1)
	}

	/**
	 * Every annotation flag here is false, so Toothpick treats the use case as neither scoped nor
	 * a singleton.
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
