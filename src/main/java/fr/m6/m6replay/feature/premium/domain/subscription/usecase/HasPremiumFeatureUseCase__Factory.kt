/*
 * Toothpick factory that builds HasPremiumFeatureUseCase from the feature-code lookup and the
 * purchased-code check, both taken from the requesting scope.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class HasPremiumFeatureUseCase__Factory : Factory<HasPremiumFeatureUseCase> {

	override fun createInstance(scope: Scope): HasPremiumFeatureUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(GetFeatureProductsCodesUseCase::class.java) as GetFeatureProductsCodesUseCase
		// Argument order matches the constructor: the codes lookup comes first, then the purchase
		// check, which isFeatureAvailable calls only for a non-empty code list.
		val param2 = targetScope.getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java) as HasAtLeastOnePurchasedProductCodeUseCase
		return HasPremiumFeatureUseCase(param1, param2)
	}

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false

	/**
	 * Returning the incoming scope means both dependencies resolve where the injection was
	 * requested.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasReleasableAnnotation(): Boolean = false
}
