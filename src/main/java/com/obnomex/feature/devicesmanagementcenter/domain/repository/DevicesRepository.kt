/*
 * Revokes a device by id, or revokes the current device, each as a Completable.
 */
package com.obnomex.feature.devicesmanagementcenter.domain.repository

import io.reactivex.rxjava3.core.Completable

/**
 * Implemented by DevicesRepositoryImpl.
 */
interface DevicesRepository {
    fun revokeDevice(deviceId: String): Completable
    fun revokeCurrentDevice(): Completable
}
