/*
 * Supplies the splash screen's retry label, error title and error message as localized strings
 * read through the injected Context, with the given error code formatted into the message
 * template.
 */
package fr.m6.m6replay.feature.splash.presentation

import android.content.Context
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.splash.presentation.SplashResourceManager

class AndroidSplashResourceManager @Inject constructor(
    private val context: Context
) : SplashResourceManager {
    override fun getRetryLabel(): String {
        return context.getString(R.string.all_retry)
    }

    override fun getErrorTitle(): String {
        return context.getString(R.string.splash_dialogError_title)
    }

    override fun getErrorMessage(errorCode: String): String {
        return context.getString(R.string.splash_dialogError_message, errorCode)
    }
}
