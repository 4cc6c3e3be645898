package com.obnomex.feature.splash.domain.usecase

import usecase.RequestCompleteAccountTaskAtNextHotStartUseCase
import javax.inject.Inject
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner

/**
 * Needs both the task runner and the app manager from the injecting scope.
 */
class RequestCompleteAccountTaskAtNextHotStartUseCaseImpl @Inject constructor(
    private val splashTasksRunner: SplashTasksRunner,
    private val appManager: AppManager,
) : RequestCompleteAccountTaskAtNextHotStartUseCase {

    /**
     * Resets the task runner, so the next splash run executes every task again, the complete
     * account task included.
     */
    override operator fun invoke() {
        splashTasksRunner.reset()
    }
}
