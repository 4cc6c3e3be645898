/*
 * Sets up the Gemius SDK from a Context, using a project name from a string resource and the app's
 * current version name, with logging turned off.
 */
package fr.m6.m6replay.analytics.gemiuscommons

import android.content.Context

import com.gemius.sdk.Config
import fr.m6.m6replay.util.ApplicationUtils

import hu.welnovik.android.rtlmost.R

object GemiusConfig {
    @JvmStatic
    fun init(context: Context) {
        Config.setAppInfo(context.getString(R.string.gemius_project_name), ApplicationUtils.getCurrentVersionName(context))
        Config.setLoggingEnabled(false)
    }
}
