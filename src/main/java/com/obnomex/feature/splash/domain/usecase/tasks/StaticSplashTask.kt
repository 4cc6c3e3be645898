package com.obnomex.feature.splash.domain.usecase.tasks

import javax.inject.Inject
import splash.BaseSplashTask

/**
 * An implementation of a splash task that does nothing.
 */
class StaticSplashTask @Inject internal constructor() : BaseSplashTask()
