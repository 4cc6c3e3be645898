/*
 * Chooses the device id. It uses the advertising id unless the config value
 * preferInstallationIdAsDeviceId equals 1, in which case it uses the installation id fetched from
 * a suspending supplier.
 */
package com.obnomex.shared.common.feature.platform

import config.Config
import advertising.AdvertisingIdReader as AdvertisingIdSupplier
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class DeviceIdProviderImpl @Inject constructor(
    private val advertisingIdSupplier: AdvertisingIdSupplier,
    private val installationIdSupplier: InstallationIdSupplier,
    private val config: Config
) :
    DeviceIdProvider {

    /**
     * Whenever the installation id is used, runBlocking blocks the calling thread until fetch
     * completes.
     */
    override fun getDeviceId(): String {
        val advertisingId = advertisingIdSupplier.advertisingId
        // toInt throws NumberFormatException on a non-integer value, so this key must hold a
        // numeric string; for example "1" forces the installation id and "0" keeps the advertising
        // id.
        val preferInstallationId = config.getString("preferInstallationIdAsDeviceId").toInt() == 1
        val deviceId = if (preferInstallationId) null else advertisingId
        // Falls back to the installation id when no advertising id is used
        return deviceId ?: runBlocking { installationIdSupplier.fetch() }
    }
}
