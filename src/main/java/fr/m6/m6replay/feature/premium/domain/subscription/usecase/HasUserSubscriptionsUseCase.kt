/*
 * Synchronous check of whether the subscription manager currently lists any subscription.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import javax.inject.Inject
import util.function.Task2

/**
 * Checks if the current user has any subscription.
 */
class HasUserSubscriptionsUseCase @Inject constructor(
        private val subscriptionRepository: PremiumSubscriptionManager
) : Task2<Boolean> {
    /**
     * One or more entries give true; an empty list gives false.
     */
    override fun execute(): Boolean = subscriptionRepository.subscriptions.isNotEmpty()
}
