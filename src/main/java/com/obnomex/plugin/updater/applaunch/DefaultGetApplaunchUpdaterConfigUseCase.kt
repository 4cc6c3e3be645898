/*
 * Builds an ApplaunchUpdaterConfig from three long config keys, reading them afresh on each invoke
 * rather than caching them.
 */
package com.obnomex.plugin.updater.applaunch

import config.Config

import javax.inject.Inject

import updaterconfig.ApplaunchUpdaterConfig
import updaterconfig.GetApplaunchUpdaterConfigUseCase

class DefaultGetApplaunchUpdaterConfigUseCase @Inject constructor(
    private val config: Config,
) : GetApplaunchUpdaterConfigUseCase {
    // A version the config doesn't name is 0: nothing is below it.
    override fun invoke() = ApplaunchUpdaterConfig(
        minimumVersion = config.getLongOr(0, "updateMinimumVersion"),
        latestVersion = config.getLongOr(0, "updateLatestVersion"),
        minimumOsVersionToUpdate = config.getLongOr(0, "updateMinimumOsVersionToUpdate")
    )
}
