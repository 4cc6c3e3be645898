/*
 * Passes the PremiumSubscriptionManager's subscription stream straight to callers, with no
 * mapping, filtering or caching of its own.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import io.reactivex.Observable
import java.util.Optional
import util.function.Task2

/**
 * Emits the user's subscriptions from the PremiumSubscriptionManager, its only dependency.
 */
class ObserveUserSubscriptionsUseCase @Inject constructor(
    val subscriptionRepository: PremiumSubscriptionManager
) : Task2<Observable<Optional<Collection<Subscription>>>> {
    /**
     * An empty Optional from the manager reaches subscribers unchanged.
     */
    override fun execute(): Observable<Optional<Collection<Subscription>>> = subscriptionRepository.observeSubscriptions()
}
