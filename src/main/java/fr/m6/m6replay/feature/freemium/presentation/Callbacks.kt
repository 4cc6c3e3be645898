/*
 * Single-method listener, onSkipClicked, that is passed to
 * PremiumSubscriptionFlowDecoration.onCreateView.
 */
package fr.m6.m6replay.feature.freemium.presentation

interface Callbacks {
    fun onSkipClicked()
}
