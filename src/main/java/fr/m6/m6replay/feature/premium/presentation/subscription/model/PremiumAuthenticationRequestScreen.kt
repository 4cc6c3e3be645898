/*
 * Names the three authentication screens a premium subscription flow can request.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.model

enum class PremiumAuthenticationRequestScreen {
    LOGIN, REGISTER, EMAIL_VALIDATION
}
