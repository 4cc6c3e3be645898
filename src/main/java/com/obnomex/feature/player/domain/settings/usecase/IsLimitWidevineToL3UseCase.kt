package com.obnomex.feature.player.domain.settings.usecase

import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import javax.inject.Inject

/**
 * Whether the user limited Widevine to L3 in the device settings.
 */
class IsLimitWidevineToL3UseCase @Inject constructor(
    private val deviceSettingsPreferencesManager: DeviceSettingsPreferencesManager
) {
    fun isLimitWidevineToL3(): Boolean = deviceSettingsPreferencesManager.isWidevineL3Limited
}
