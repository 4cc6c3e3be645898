package com.obnomex.feature.consent.device

import androidx.appcompat.app.AppCompatActivity

/**
 * Starts the device consent screens from an activity; implemented by the consent plugins
 * (DummyDeviceConsentFlow, OneTrustDeviceConsentFlow).
 */
interface DeviceConsentFlow {
    fun start(activity: AppCompatActivity, errorManagementMode: ConsentErrorManagementMode, entryScreenHint: EntryScreenHint)
}
