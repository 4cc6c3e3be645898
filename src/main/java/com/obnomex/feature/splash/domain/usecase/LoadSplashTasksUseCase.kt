package com.obnomex.feature.splash.domain.usecase

import javax.inject.Inject
import tasks.SplashTasksRunner

/**
 * Gets a SplashTasksRunner from the injecting scope. A new instance is made on each injection.
 */
class LoadSplashTasksUseCase @Inject internal constructor(private val splashTasksRunner: SplashTasksRunner)
