package com.obnomex.feature.player.data.drm

import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.drm.DrmTypeRepository
import com.obnomex.feature.player.domain.settings.usecase.IsLimitWidevineToL3UseCase
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.premium.data.parser.toStringSet
import javax.inject.Inject

/**
 * Tells whether hardware DRM is off for this device. The answer is recomputed on each read, so it
 * follows config changes.
 */
class DeviceDrmTypeRepositoryImpl @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val deviceModelProvider: DeviceModelProvider,
    private val isLimitWidevineToL3UseCase: IsLimitWidevineToL3UseCase
) : DrmTypeRepository {

    // True when the device model is listed in the configured hardware DRM exclusion list
    override val isDrmHardwareExcluded: Boolean
        get() {
            // When the list is missing, the device counts as not excluded.
            val set = (playerConfig as PlayerConfigImpl).config.getJsonArrayOrNull("playerDrmHardwareExclusion").toStringSet()
            // This is an exact membership test. For example, the list ["X1", "X2"] with model "X2"
            // gives true.
            return set != null && set.contains(deviceModelProvider.getDeviceModel())
        }
}
