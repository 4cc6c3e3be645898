package com.obnomex.plugin.updater.applaunch

import javax.inject.Inject

import updater.GetAppVersionCodeUseCase
import updater.GetOSVersionCodeUseCase

import updaterconfig.GetApplaunchUpdaterConfigUseCase

/**
 * Internal constructor: only this module can call it directly; elsewhere instances come through
 * injection.
 */
class GetApplaunchUpdateAvailabilityUseCase @Inject internal constructor(
    private val getAppVersionCode: GetAppVersionCodeUseCase,
    private val getOsVersionCode: GetOSVersionCodeUseCase,
    private val getApplaunchUpdaterConfig: GetApplaunchUpdaterConfigUseCase
)
