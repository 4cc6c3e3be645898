package com.obnomex.feature.splash.inject

/**
 * Implemented by SplashModule. Its callers call no member of it.
 */
interface InterstitialConfig
