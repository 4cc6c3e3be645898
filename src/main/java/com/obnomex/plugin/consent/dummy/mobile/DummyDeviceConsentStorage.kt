package com.obnomex.plugin.consent.dummy.mobile

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DummyDeviceConsentStorage @Inject constructor() {
    /**
     * Starts as DeviceConsent() with defaults until a dummy-screen button replaces it, and is held
     * only in memory.
     */
    var consent: DeviceConsent = DeviceConsent()
}
