package com.obnomex.feature.consent.device.analytics

enum class DeviceConsentRemoteUpdateReason {

    // Synchronisation done at app startup.
    STARTUP_SYNC,

    // Done by a user action in the app.
    USER_ACTION;

    /**
     * Empty companion lets extension members be declared on the enum type itself.
     */
    companion object
}
