package com.obnomex.feature.splash

/**
 * Implemented by DefaultAnimationSplashReadyManager. Its callers call no member of it.
 */
interface AnimatedSplashReadyConsumer
