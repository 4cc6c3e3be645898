/*
 * Receives the outcome of a subscription attempt as a message string.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

interface SubscriptionCallback {
    fun onSubscriptionResult(message: String)
}
