/*
 * Enumerates three authentication request screens; the declaration order gives them ordinals 0, 1
 * and 2.
 */
package com.obnomex.feature.landing.presentation

enum class `LandingFragmentCallback$LandingAuthenticationRequestScreen` {
    LOGIN,
    REGISTER,
    EMAIL_VALIDATION,
}
