package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import app.premium.subscription2.PremiumSubscriptionManager
import javax.inject.Inject
import util.function.Transformer

/**
 * Use Case that checks if a Subscribable Offer is already subscribed by the current user.
 */
class IsOfferSubscribedUseCase @Inject constructor(
    private val subscriptionRepository: PremiumSubscriptionManager
) : Transformer<SubscribableOffer, Boolean> {

    /**
     * Matching is by offer code only, so any subscription the manager finds for that code counts
     * as subscribed.
     */
    override fun apply(param: SubscribableOffer): Boolean {
        return subscriptionRepository.findSubscription(param.code) != null
    }

}
