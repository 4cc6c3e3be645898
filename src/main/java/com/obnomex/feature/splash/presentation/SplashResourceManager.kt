package com.obnomex.feature.splash.presentation

/**
 * Implemented by AndroidSplashResourceManager. SplashViewModel reads the error alert's texts from
 * it.
 */
interface SplashResourceManager {
    fun getRetryLabel(): String
    fun getErrorTitle(): String
    fun getErrorMessage(errorCode: String): String
}
