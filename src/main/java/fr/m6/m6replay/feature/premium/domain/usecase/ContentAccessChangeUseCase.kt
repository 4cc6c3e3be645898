/*
 * Turns each change in the user's subscriptions into a flag saying whether content may be
 * accessed. Changes that come while subscriptions are still loading are dropped. Each remaining
 * one is judged by the monetization model, the connection state and the subscription list.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import com.obnomex.shared.common.component.monetization.MonetizationModel
import monetization.MonetizationProvider
import fr.m6.m6replay.feature.premium.PremiumProvider
import fr.m6.m6replay.helper.Optional
import fr.m6.m6replay.user.UserManager2

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Emits whether the content is accessible, each time the user subscriptions are done loading.
 */
class ContentAccessChangeUseCase(private val manager: UserManager2,
                                 private val monetizationModelProvider: MonetizationProvider,
                                 private val premiumProvider: PremiumProvider) {
    /**
     * Fetched once on first use; the NONE mode adds no synchronisation.
     */
    private val monetizationModel by lazy(LazyThreadSafetyMode.NONE) {
        monetizationModelProvider.getMonetizationModel()
    }

    /**
     * Nothing is emitted until the provider emits, and every emission made while loading is
     * dropped.
     */
    fun execute(): Observable<Boolean> =
            premiumProvider.userSubscriptionsChangedObservable
                    .filter(NotLoadingPredicate())
                    .map(ContentAccessFunction())

    private inner class ContentAccessFunction : Function<Optional<*>, Boolean> {
        override fun apply(subscriptions: Optional<*>) =
                when (monetizationModel) {
                    MonetizationModel.PREMIUM -> {
                        // Under PREMIUM, a connected user with a present empty list gets false and
                        // a present non-empty list gets true. A connected user with an absent
                        // value gets true. A disconnected user gets false.
                        if (manager.isConnected() && subscriptions.isPresent()) {
                            (subscriptions.get() as Collection<*>).run { isNotEmpty() }
                        } else {
                            manager.isConnected()
                        }
                    }
                    else -> {
                        // Any other monetization model grants access whatever the subscriptions
                        // are.
                        true
                    }
                }
    }

    private inner class NotLoadingPredicate : Predicate<Optional<*>> {
        override fun test(it: Optional<*>): Boolean {
            // The emitted value is ignored; only the provider's loading flag at that moment
            // decides.
            return !premiumProvider.isLoadingUserSubscriptions
        }
    }
}
