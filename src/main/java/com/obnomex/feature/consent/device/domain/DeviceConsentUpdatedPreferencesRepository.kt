package com.obnomex.feature.consent.device.domain

/**
 * Implemented by DefaultDeviceConsentUpdatedPreferencesRepository.
 */
interface DeviceConsentUpdatedPreferencesRepository {
    /** Keeps whether the device consent has already been updated. */
    suspend fun setDeviceConsentAlreadyUpdated(alreadyUpdated: Boolean)

    /** False until a true flag is kept. */
    suspend fun isDeviceConsentAlreadyUpdated(): Boolean
}
