package com.obnomex.plugin.updater.applaunch

import config.Config

import javax.inject.Inject

import updaterconfig.GetApplaunchUpdaterConfigUseCase

/**
 * Implements GetApplaunchUpdaterConfigUseCase on top of the injected Config.
 */
class DefaultGetApplaunchUpdaterConfigUseCase @Inject constructor(
    private val config: Config,
) : GetApplaunchUpdaterConfigUseCase
