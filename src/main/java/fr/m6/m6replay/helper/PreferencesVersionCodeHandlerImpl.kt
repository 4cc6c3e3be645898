/*
 * Exposes the app version code kept by AppSettings as the Timestamped timestamp, reading and
 * writing it through AppSettings with the injected Context.
 */
package fr.m6.m6replay.helper

import android.content.Context
import app.ui2.AppSettings
import app.ui2.Timestamped
import javax.inject.Inject

class PreferencesVersionCodeHandlerImpl @Inject constructor(private val context: Context) :
    Timestamped {
    override var timestamp: Long
        get() = AppSettings.getVersionCode(context)
        set(timestamp) {
            AppSettings.setVersionCode(context, timestamp)
        }
}
