package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import util.function.Transformer
import app.playback.util.toStringSet

/**
 * Determines if the given premium feature is available for the user. A feature without any product code is
 * available to everyone.
 */
class HasPremiumFeatureUseCase @Inject constructor(
	private val getFeatureProductsCodesUseCase: GetFeatureProductsCodesUseCase,
	private val hasAtLeastOnePurchasedProductCodeUseCase: HasAtLeastOnePurchasedProductCodeUseCase
) : Transformer<String, Boolean> {

	fun isFeatureAvailable(premiumFeatureName: String?): Boolean {
		// When toStringSet yields null, the feature is unavailable. An empty result means the
		// opposite.
		val products = getFeatureProductsCodesUseCase.execute(premiumFeatureName)
			.toStringSet()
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
