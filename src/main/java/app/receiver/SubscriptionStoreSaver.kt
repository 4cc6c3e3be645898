/*
 * Saves a loaded triple of current subscriptions, past subscriptions and optional products into
 * the repository's state.
 */
package app.receiver

import app.premium2.PastSubscription
import com.obnomex.feature.premium.domain.subscription.model.Product
import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionWithStoreInfoRepositoryImpl
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription

class SubscriptionStoreSaver(private val repository: SubscriptionWithStoreInfoRepositoryImpl) :
    Function2<Triple<List<Subscription>, List<PastSubscription>, List<Product>?>, Throwable?, Unit> {
    /**
     * The throwable is not read; only the triple's three parts are passed on, the third possibly
     * null.
     */
    override fun invoke(subscriptions: Triple<List<Subscription>, List<PastSubscription>, List<Product>?>, throwable: Throwable?) {
        repository.updateState(
            subscriptions.first,
            subscriptions.second,
            subscriptions.third
        )
    }
}
