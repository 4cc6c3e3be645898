package com.obnomex.component.ad.limiter

import javax.inject.Qualifier

/**
 * Qualifies the ad limiter that limits how often the splash interstitial is shown.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class InterstitialAdLimiter
