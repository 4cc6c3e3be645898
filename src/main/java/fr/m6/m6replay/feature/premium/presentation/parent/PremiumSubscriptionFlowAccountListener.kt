package fr.m6.m6replay.feature.premium.presentation.parent

/**
 * The callback carries no arguments, so the listener must re-read account state itself.
 */
interface PremiumSubscriptionFlowAccountListener {
    /**
     * Is called when the user's account status has changed.
     */
    fun onAccountResult()
}
