/*
 * Holds the offers use case and the subscription repository, and names the reasons in Result why
 * no RaldaVia subscribable offers exist: none from the backend, or billing services unavailable.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

class GetCurrentSubscriptionsUseCase @Inject constructor(
    private val offers: GetSubscribableOffersUseCase,
    private val subscriptionWithStoreInfoRepository: SubscriptionWithStoreInfoRepository
) {

    interface Result {

        enum class NoRaldaViaSubscribableOffersReason {
            NONE_FROM_BACKEND,
            BILLING_SERVICES_UNAVAILABLE
        }
    }
}
