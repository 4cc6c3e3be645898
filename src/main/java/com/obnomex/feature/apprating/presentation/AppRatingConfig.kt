package com.obnomex.feature.apprating.presentation

import com.obnomex.component.config.domain.Config
import javax.inject.Inject

/**
 * Thin wrapper over Config; unscoped, so each injection gets a new instance.
 */
class AppRatingConfig @Inject constructor(private val config: Config)
