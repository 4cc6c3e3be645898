package com.obnomex.feature.consent.device.analytics

/**
 * Represents the local state of the user's device consent.
 */
enum class LocalDeviceConsentState {

    // User has set their device consent
    SET,

    // User has not set their device consent yet
    NOT_SET,

    // User's previous device consent is considered expired
    EXPIRED
}
