/*
 * Answers whether the user is subscribed to a given offer by passing the offer's code to the
 * subscription repository implementation's isSubscribedTo check.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.data.subscription.SubscriptionWithStoreInfoRepositoryImpl
import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer

import javax.inject.Inject

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

class IsOfferSubscribedUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository,
) {

    fun isOfferSubscribed(param: SubscribableOffer): Boolean {
        // Requires the injected manager to be a SubscriptionWithStoreInfoRepositoryImpl; any other
        // implementation makes this cast throw ClassCastException.
        return (subscriptionRepository as SubscriptionWithStoreInfoRepositoryImpl)
            .isSubscribedTo(param.code)
    }
}
