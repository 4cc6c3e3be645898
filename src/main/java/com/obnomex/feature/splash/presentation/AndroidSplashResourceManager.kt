package com.obnomex.feature.splash.presentation

import android.content.Context
import javax.inject.Inject

/**
 * Holds an injected Android Context to back SplashResourceManager.
 */
class AndroidSplashResourceManager @Inject internal constructor(
    private val context: Context
) : SplashResourceManager {
}
