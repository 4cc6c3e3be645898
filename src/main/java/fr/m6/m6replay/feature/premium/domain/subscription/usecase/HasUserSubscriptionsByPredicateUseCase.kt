package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import app.premium.subscription2.PremiumSubscriptionManager
import javax.inject.Inject
import util.function.Transformer

/**
 * Use Case that checks if the current user has any Subscription that match with a given predicate.
 */
class HasUserSubscriptionsByPredicateUseCase @Inject constructor(
    private val subscriptionRepository: PremiumSubscriptionManager
) : Transformer<(Subscription) -> Boolean, Boolean> {
    override fun apply(input: (Subscription) -> Boolean): Boolean = subscriptionRepository.filterSubscriptions(input).isNotEmpty()
}
