/*
 * Supplies the error title, error message and retry label that SplashViewModel puts into its error
 * state. Each getter reads its Android string resource through the injected Context on every call.
 */
package com.obnomex.feature.splash.presentation

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidSplashResourceManager @Inject internal constructor(
    private val context: Context
) : SplashResourceManager {
    override fun getRetryLabel(): String = context.getString(R.string.all_retry)

    override fun getErrorTitle(): String = context.getString(R.string.splash_dialogError_title)

    // The error code fills the message's placeholder.
    override fun getErrorMessage(errorCode: String): String =
        context.getString(R.string.splash_dialogError_message, errorCode)
}
