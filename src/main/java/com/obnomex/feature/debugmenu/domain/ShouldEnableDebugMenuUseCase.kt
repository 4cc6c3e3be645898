/*
 * Singleton holder for the injected Config, with no logic of its own.
 */
package com.obnomex.feature.debugmenu.domain

import config.Config

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShouldEnableDebugMenuUseCase @Inject constructor(val config: Config)
