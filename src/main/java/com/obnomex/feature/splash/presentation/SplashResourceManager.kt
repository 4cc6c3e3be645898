package com.obnomex.feature.splash.presentation

/**
 * Implemented by AndroidSplashResourceManager. Its callers call no member of it.
 */
interface SplashResourceManager
