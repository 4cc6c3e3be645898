package com.obnomex.feature.consent.device.domain

/**
 * Implemented by DefaultDeviceConsentUpdatedPreferencesRepository. Its callers call no member of it.
 */
interface DeviceConsentUpdatedPreferencesRepository
