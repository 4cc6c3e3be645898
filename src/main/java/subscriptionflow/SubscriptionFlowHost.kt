package subscriptionflow

import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback

/**
 * Host of the subscription flow: navigates to the target once the flow finishes.
 * Implemented by SubscriptionsHostFragment.
 */
interface SubscriptionFlowHost {
    fun navigateToTarget(callback: SubscriptionFlowCallback)
}
