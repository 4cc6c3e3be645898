/*
 * Resolves a device identifier, using the advertising id when it is available and the installation
 * id otherwise. A config flag forces the installation id. Nothing is cached, so every call reads
 * the sources again.
 */
package fr.m6.m6replay.feature.platform

import advertising.AdvertisingIdReader
import advertising.AdvertisingIdState
import config.Config
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import javax.inject.Inject

class DeviceIdProviderImpl @Inject constructor(
    private val advertisingIdSupplier: AdvertisingIdReader,
    private val installationIdSupplier: InstallationIdSupplier,
    private val config: Config
) : DeviceIdProvider {

    override fun getPrefixedDeviceId(): String {
        // For example, an id of "abc" becomes "deviceid-abc".
        return "deviceid-${resolveDeviceId()}"
    }

    override fun getDeviceId(): String {
        return resolveDeviceId()
    }

    private fun resolveDeviceId(): String {
        // Any advertising state other than Available gives null here.
        var result: String? = (advertisingIdSupplier.read() as? AdvertisingIdState.Available)?.id

        // The flag is checked only after the advertising id has been read, so that read still
        // happens even when its value is discarded.
        if (config.isFlagSet("preferInstallationIdAsDeviceId")) {
            result = null
        }

        return result ?: installationIdSupplier.fetchInstallationId()
    }
}
