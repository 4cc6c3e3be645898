/*
 * Waits up to three seconds for the animated splash to be ready, and completes with a success
 * result either way.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.feature.splash.AnimatedSplashReadySupplier

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import splash.BaseSplashTask
import splash.SplashTaskResult

/**
 * A [BaseSplashTask] that waits for the animated splash to be ready
 *
 */
class AnimatedSplashTask @Inject constructor(
    private val animatedSplashReadySupplier: AnimatedSplashReadySupplier,
) : BaseSplashTask() {

    override fun execute(): Single<SplashTaskResult> {
        // Only true values pass. A timeout after 3000 ms or any upstream error becomes true, and
        // an empty completion makes first emit false, so every path maps to SplashTaskResult(true,
        // true).
        return animatedSplashReadySupplier.waitingForAnimatedSplash
            .filter { isReady -> isReady }
            .timeout(
                ANIMATED_SPLASH_MAX_DURATION,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
            .onErrorReturn { true }
            .first(false)
            .map { SplashTaskResult(true, true) }
    }

    companion object {
        private const val ANIMATED_SPLASH_MAX_DURATION = 3000L
    }
}
