/*
 * Serves as the error handler in loadSubscriptions: whatever the Throwable, it emits the backend
 * subscriptions and offers it was given, without store info.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import io.reactivex.Single
import app.premium2.PastSubscription

internal class SubscriptionsFallbackMapper(
    val subscriptions: List<Subscription>,
    val offers: List<PastSubscription>
) : (Throwable) -> Single<Pair<List<Subscription>, List<PastSubscription>>> {
    override fun invoke(e: Throwable): Single<Pair<List<Subscription>, List<PastSubscription>>> {
        return Single.just(subscriptions to offers)
    }

}
