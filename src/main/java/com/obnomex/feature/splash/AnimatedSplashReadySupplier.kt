package com.obnomex.feature.splash

import io.reactivex.rxjava3.core.Observable

/**
 * Tells whether the animated splash is ready (true once it is); AnimatedSplashTask waits for it.
 */
interface AnimatedSplashReadySupplier {
    val waitingForAnimatedSplash: Observable<Boolean>
}
