package fr.m6.m6replay.feature.drm

import app.media.getProtection
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.model.replay.Asset
import fr.m6.m6replay.feature.platform.DeviceModelProvider

import javax.inject.Inject

class DrmTypeManager @Inject constructor(
    val deviceSettingsPreferencesManager: DeviceSettingsPreferencesManager,
    val playerConfig: PlayerConfig,
    val deviceModelProvider: DeviceModelProvider
) {

    /**
     * Only HARDWARE is downgraded to SOFTWARE, and only when the Widevine L3 limit preference is
     * set or the player config lists the device model. Every other protection value passes through
     * unchanged.
     */
    fun adjustedProtection(): Asset.Protection {
        val protection = getProtection()
        return if (protection == Asset.Protection.HARDWARE && (deviceSettingsPreferencesManager.isWidevineL3Limited ||
                playerConfig.whitelistDrm()?.contains(deviceModelProvider.getDeviceModel()) == true)) {
            Asset.Protection.SOFTWARE
        } else {
            protection
        }
    }
}
