package subscription

import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback

/**
 * Implemented by the host of a premium subscription flow (OnBoardingFragment): told how the flow
 * ended, with the callback to follow, or null for the default one.
 */
interface SubscriptionFlowListener {
    fun onSubscriptionFlowCallback(callback: SubscriptionFlowCallback?)
}
