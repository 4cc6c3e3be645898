/*
 * One singleton-annotated class implements the splash readiness manager, provider and consumer
 * interfaces, adding no members of its own.
 */
package com.obnomex.feature.splash

import javax.inject.Inject
import javax.inject.Singleton
import splash.AnimationSplashReadyManager
import splash.AnimationSplashReadyProvider

@Singleton
class DefaultAnimationSplashReadyManager @Inject internal constructor() : AnimationSplashReadyManager, AnimationSplashReadyProvider, AnimatedSplashReadyConsumer
