package com.obnomex.feature.consent.device.domain

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Reads and writes the consent of one device (DefaultDeviceConsentRepository implements it).
 */
interface DeviceConsentRepository {
    fun getDeviceConsent(deviceId: String): Single<DeviceConsent>

    fun updateDeviceConsent(deviceId: String, deviceConsent: DeviceConsent): Completable
}
