/*
 * Declares an interface with no methods that nests a three-value enum: LOGIN, REGISTER and
 * EMAIL_VALIDATION.
 */
package fr.m6.m6replay.feature.premium.presentation

interface SettingsSubscriptionCallback {
    enum class SettingsSubscriptionsCallbackAuthenticationRequestScreen {
        LOGIN,
        REGISTER,
        EMAIL_VALIDATION
    }
}
