/*
 * Toothpick factory that creates HasLessAdsFeatureUseCase with a HasPremiumFeatureUseCase taken
 * from the scope it is invoked with.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class HasLessAdsFeatureUseCase__Factory : Factory<HasLessAdsFeatureUseCase> {

	/**
	 * getTargetScope hands back the same scope, so the checker comes from the caller's scope, and
	 * a new use case is built every time.
	 */
	override fun createInstance(scope: Scope): HasLessAdsFeatureUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(HasPremiumFeatureUseCase::class.java) as HasPremiumFeatureUseCase
		return HasLessAdsFeatureUseCase(param1)
	}

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false
}
