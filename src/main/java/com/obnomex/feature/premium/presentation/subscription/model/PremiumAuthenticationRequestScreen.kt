/*
 * Names four authentication screens as constants, with no other data or behaviour.
 */
package com.obnomex.feature.premium.presentation.subscription.model

enum class PremiumAuthenticationRequestScreen {
    LOGIN,
    REGISTER,
    EMAIL_VALIDATION,
    PAIRING,
}
