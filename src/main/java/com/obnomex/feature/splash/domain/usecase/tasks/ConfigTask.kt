package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.config.domain.loader.usecase.EnsureConfigIsReadyRxUseCase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

/**
 * A task that waits for the config to be ready
 * @param ensureConfigIsReady Use case to load config
 */
class ConfigTask @Inject constructor(private val ensureConfigIsReady: EnsureConfigIsReadyRxUseCase) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        // A config error, or no completion within 30000 ms (30 s), yields the false/false result,
        // unlike the other tasks. Completion in time yields true/true. The timer runs on the
        // computation scheduler.
        return ensureConfigIsReady()
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
            .toSingleDefault(SplashTaskResult(true, true))
            .onErrorReturn { SplashTaskResult(false, false) }
    }

    companion object {
        /**
         * Timeout allocated to load the application config
         */
        private const val TIMEOUT_MS = 30000L
    }
}
