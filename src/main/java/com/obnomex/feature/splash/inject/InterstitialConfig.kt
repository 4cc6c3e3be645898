package com.obnomex.feature.splash.inject

/**
 * Implemented by SplashModule. [count] is the value the interstitial ad limiter takes from the
 * central config.
 */
interface InterstitialConfig {
    val count: Int
}
