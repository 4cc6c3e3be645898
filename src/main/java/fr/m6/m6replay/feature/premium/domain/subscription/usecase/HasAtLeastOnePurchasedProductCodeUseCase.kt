package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import javax.inject.Inject
import util.function.Transformer

class HasAtLeastOnePurchasedProductCodeUseCase @Inject constructor(
	private val subscriptionRepository: PremiumSubscriptionManager
) : Transformer<List<String>, Boolean> {
	override fun apply(input: List<String>): Boolean = hasAnyPurchasedProductCode(input)


	/**
	 * Check if at least one product code from [productsCodes] is owned by the user.
	 */
	fun hasAnyPurchasedProductCode(productsCodes: List<String>): Boolean {
		// This is false when the user owns no products or productsCodes is empty.
		return subscriptionRepository.products
			.any {
				// Codes match only when they are exactly equal strings, so case and spacing count.
				productsCodes.contains(it.code)
			}
	}
}
