/*
 * Provides a filter that accepts every Subscription, exposed as anySubscriptionFilter so that
 * calls such as filterSubscriptions can select all entries.
 */
package app.premium.subscription2

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription

object SubscriptionFilters {

    object AcceptAllSubscriptionFilter : (Subscription) -> Boolean {

        /**
         * Returns true if the subscription should be selected.
         */
        override fun invoke(subscription: Subscription): Boolean = true
    }

    val anySubscriptionFilter: (Subscription) -> Boolean = AcceptAllSubscriptionFilter
}
