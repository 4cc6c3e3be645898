/*
 * Declares a use case, built with a PremiumSubscriptionManager, that transforms an untyped value
 * into another.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import javax.inject.Inject
import util.function.Transformer

class GetLegacyUserSubscriptionsUseCase @Inject constructor(
	private val subscriptionRepository: PremiumSubscriptionManager
) : Transformer<Any?, Any?>
