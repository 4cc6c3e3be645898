/*
 * Toothpick factory that constructs HasNoAdFeatureUseCase, supplying the HasPremiumFeatureUseCase
 * that is its only constructor argument.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class HasNoAdFeatureUseCase__Factory : Factory<HasNoAdFeatureUseCase> {

	/**
	 * Resolution happens against the incoming scope, and because no scope or singleton flag is
	 * set, each call yields a separate instance.
	 */
	override fun createInstance(scope: Scope): HasNoAdFeatureUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(HasPremiumFeatureUseCase::class.java) as HasPremiumFeatureUseCase
		return HasNoAdFeatureUseCase(param1)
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
