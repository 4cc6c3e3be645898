package com.obnomex.feature.consent.device.manager

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

/**
 * Takes the device's new consent choice, which DeviceConsentSupplier then hands on.
 */
interface DeviceConsentUpdater {
    fun updateConsent(value: DeviceConsent)
}
