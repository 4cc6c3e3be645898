package com.obnomex.feature.debugmenu.domain

import com.obnomex.component.config.domain.Config

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Kept as a single instance in the root scope, as its factory shows.
 */
@Singleton
class ShouldEnableDebugMenuUseCase @Inject constructor(val config: Config)
