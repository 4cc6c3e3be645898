/*
 * Implements the devices repository by forwarding each revocation request directly to the devices
 * server. It returns that server's Completable unchanged, so errors and scheduling are whatever
 * that call provides.
 */
package com.obnomex.feature.devicesmanagementcenter.data.repository

import com.obnomex.feature.devicesmanagementcenter.data.api.DevicesServer
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class DevicesRepositoryImpl @Inject constructor(
    private val devicesServer: DevicesServer
) : DevicesRepository {

    override fun revokeDevice(deviceId: String): Completable = devicesServer.toRevoke(deviceId)

    override fun revokeCurrentDevice(): Completable = devicesServer.revokeCurrentDevice()

}
