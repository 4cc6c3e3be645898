package com.obnomex.plugin.updater.applaunch

import com.obnomex.feature.updater.`UpdateAvailabilityStatus$Available$Mode` as Mode

import javax.inject.Inject

import domain.GetAppVersionCode as GetAppVersionCodeUseCase
import domain.GetOSVersionCodeUseCase

import updater.UpdateAvailabilityResult
import updater.UpdateAvailable
import updater.UpdateNotAvailable

import updaterconfig.GetApplaunchUpdaterConfigUseCase

/**
 * Internal constructor: only this module can call it directly; elsewhere instances come through
 * injection.
 */
class GetApplaunchUpdateAvailabilityUseCase @Inject internal constructor(
    private val getAppVersionCode: GetAppVersionCodeUseCase,
    private val getOsVersionCode: GetOSVersionCodeUseCase,
    private val getApplaunchUpdaterConfig: GetApplaunchUpdaterConfigUseCase
) {
    /**
     * Below the minimum version the update is mandatory, or blocking when the device's OS can't
     * install it; below the latest version it is optional, when the OS can install it.
     */
    operator fun invoke(): UpdateAvailabilityResult {
        val appVersionCode = getAppVersionCode.getAppVersionCode() ?: return UpdateNotAvailable
        val config = getApplaunchUpdaterConfig()
        val osCanUpdate = getOsVersionCode() >= config.minimumOsVersionToUpdate
        return when {
            appVersionCode < config.minimumVersion -> UpdateAvailable(if (osCanUpdate) Mode.Mandatory else Mode.Blocking)
            appVersionCode < config.latestVersion && osCanUpdate -> UpdateAvailable(Mode.Optional)
            else -> UpdateNotAvailable
        }
    }
}
