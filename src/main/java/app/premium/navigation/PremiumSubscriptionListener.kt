/*
 * Declares one listener interface with a method per flow event, each taking the request or result
 * object for that event.
 */
package app.premium.navigation

import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import premium.PremiumLoginRequest
import premium.PremiumQuitRequest
import premium.PremiumSubscribeResult

// Callbacks raised by the steps of the premium subscription flow.
interface PremiumSubscriptionListener {
    fun onOfferSelected(result: PremiumSubscribeResult)
    fun onLoginRequested(request: PremiumQuitRequest)
    /**
     * Takes no argument, so the implementer receives nothing describing how or why the flow
     * closed.
     */
    fun onSubscriptionClosed()
    fun onMiroTraSubmitted(request: PremiumMiroTraSubmissionRequest)
    fun onMiroTraOfferConfirmation(request: PremiumMiroTraOfferConfirmationRequest)
    fun onSubscribeRequested(request: PremiumSubscribeRequest)
    fun onPlanSelected(request: PremiumLoginRequest)
}
