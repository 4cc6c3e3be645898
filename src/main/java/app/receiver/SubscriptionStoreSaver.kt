package app.receiver

import fr.m6.m6replay.feature.premium.data.subscription.SubscriptionWithStoreInfoRepositoryImpl

class SubscriptionStoreSaver(private val repository: SubscriptionWithStoreInfoRepositoryImpl) :
    Function2<Triple<List<*>, List<*>, List<*>>, Throwable?, Unit> {
    /**
     * Passes the three lists to updateState in the same order they hold in the triple.
     */
    override fun invoke(subscriptions: Triple<List<*>, List<*>, List<*>>, throwable: Throwable?) {
        repository.updateState(
            subscriptions.first,
            subscriptions.second,
            subscriptions.third
        )
    }
}
