/*
 * Paywall load state is a shared Loading object, an Error with an optional PaywallError, or a
 * Success holding a value.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

sealed class PaywallState<out T> {
    object Loading : PaywallState<Nothing>()
    class Error(val error: PaywallError? = null) : PaywallState<Nothing>()
    class Success<T>(val value: T) : PaywallState<T>()
}
