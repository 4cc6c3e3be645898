/*
 * Exposes the subscription manager's isRestoring flag as a synchronous Boolean task.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import javax.inject.Inject
import util.function.Task2

class IsLoadingUserSubscriptionsUseCase @Inject constructor(
        private val subscriptionRepository: PremiumSubscriptionManager
) : Task2<Boolean> {
    /**
     * The flag is read on every call, so the result reflects its state at that moment.
     */
    override fun execute(): Boolean = subscriptionRepository.isRestoring
}
