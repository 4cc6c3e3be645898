/*
 * Implements RequestCompleteAccountTaskAtNextHotStartUseCase over two injected collaborators, an
 * AppManager and a SplashTasksRunner, through a single no-argument invoke operator that changes
 * state on both.
 */
package fr.m6.m6replay.feature.splash.domain.usecase

import usecase.RequestCompleteAccountTaskAtNextHotStartUseCase

import javax.inject.Inject

import fr.m6.m6replay.manager.AppManager

import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner

class RequestCompleteAccountTaskAtNextHotStartUseCaseImpl @Inject constructor(private val splashTasksRunner: SplashTasksRunner,
                                                                                       private val appManager: AppManager) : RequestCompleteAccountTaskAtNextHotStartUseCase {
    /**
     * Clears appManager.isInitialized first, then resets splashTasksRunner. Both calls run on every invoke.
     */
    override operator fun invoke() {
        appManager.isInitialized = false
        splashTasksRunner.reset()
    }
}
