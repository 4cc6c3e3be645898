/*
 * Hands the PremiumSubscriptionManager's restoration Completable to callers as the result of
 * execute().
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Completable
import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import util.function.Task2

/**
 * Reloads the user's subscriptions through the PremiumSubscriptionManager alone.
 */
class RefreshUserSubscriptionsUseCase @Inject constructor(
    val subscriptionRepository: PremiumSubscriptionManager
) : Task2<Completable> {
    /**
     * Completion and errors are those of observeRestoration(); nothing is added here.
     */
    override fun execute(): Completable = subscriptionRepository.observeRestoration()
}
