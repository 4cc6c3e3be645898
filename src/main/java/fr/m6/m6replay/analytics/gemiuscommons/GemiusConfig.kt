package fr.m6.m6replay.analytics.gemiuscommons

import android.content.Context

import com.gemius.sdk.Config
import com.google.android.exoplayer2.util.Assertions

import fr.m6.m6replay.plugin.gemius.sdk.R

object GemiusConfig {
    @JvmStatic
    fun init(context: Context) {
        // Registers the app name and version with the Gemius SDK, and keeps its logging off.
        Config.setAppInfo(context.getString(R.string.gemius_project_name), Assertions.getCurrentVersionName(context))
        Config.setLoggingEnabled(false)
    }
}
