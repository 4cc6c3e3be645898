/*
 * Runs the splash tasks by passing the given parameter to the injected runner and returning
 * whatever execute returns.
 */
package com.obnomex.feature.splash.domain.usecase

import javax.inject.Inject
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner

class LoadSplashTasksUseCase @Inject internal constructor(private val splashTasksRunner: SplashTasksRunner) {
    operator fun invoke(param: SplashTasksRunner.Param) = splashTasksRunner.execute(param)
}
