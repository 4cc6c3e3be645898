/*
 * Enumerates four authentication screens: login, register, email validation and pairing.
 */
package com.obnomex.feature.onboarding.presentation

internal enum class OnBoardingAuthenticationRequestScreen {
    LOGIN,
    REGISTER,
    EMAIL_VALIDATION,
    PAIRING,
}
