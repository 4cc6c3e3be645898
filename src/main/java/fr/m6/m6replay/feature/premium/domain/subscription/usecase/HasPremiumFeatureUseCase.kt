package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import util.function.Transformer

/**
 * Determines if the given premium feature is available for the user. A feature without any product code is
 * available to everyone.
 */
class HasPremiumFeatureUseCase @Inject constructor(
	private val getFeatureProductsCodesUseCase: GetFeatureProductsCodesUseCase,
	private val hasAtLeastOnePurchasedProductCodeUseCase: HasAtLeastOnePurchasedProductCodeUseCase
) : Transformer<String, Boolean> {

	override fun apply(input: String): Boolean = isFeatureAvailable(input)

	fun isFeatureAvailable(premiumFeatureName: String): Boolean {
		// When no codes are configured (null), the feature is unavailable. An empty result means the
		// opposite.
		val products = getFeatureProductsCodesUseCase.apply(premiumFeatureName)
			?: return false

		// An empty set returns true without looking at purchases, so the feature is open to
		// everyone.
		return if (products.isEmpty()) {
			true
		} else {
			val productsCodes = products
				.toList()
			// With codes present, owning any single one of them is enough.
			hasAtLeastOnePurchasedProductCodeUseCase.hasAnyPurchasedProductCode(productsCodes)
		}
	}
}
