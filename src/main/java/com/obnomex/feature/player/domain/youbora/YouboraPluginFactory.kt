package com.obnomex.feature.player.domain.youbora

import android.app.Activity
import android.content.Context
import android.os.Build
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.common.inject.annotation.VersionName
import util.CollectionUtils
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R
import q10.c_2
import q10.l_2
import x00.i_2
import x00.j_2

class YouboraPluginFactory @Inject constructor(
    private val context: Context,
    private val config: Config,
    private val playerConfig: PlayerConfig,
    @VersionName private val versionName: String
) {

    /**
     * Combines tracking data with app strings, session, config values and the build fingerprint
     * into a new options object.
     */
    fun createOptions(
          data: YouboraData,
          sessionId: String?,
          customCode: String?,
          isEnabled: Boolean
    ) : c_2 {
        return c_2().apply {
            e1 = true
            a = data.accountCode
            o = versionName
            n = context.getString(R.string.app_name)
            I1 = data.userName
            O0 = context.getString(R.string.youbora_device_code)
            c0 = data.title
            M = data.isLive
            W = sessionId
            // Duration is widened to Double; a null duration stays null.
            z = data.duration?.toDouble()
            v = data.contentChannel
            K = data.contentId
            A1 = data.contentProgram
            j0 = data.customDimension1
            l0 = data.customDimension3
            m0 = data.customDimension4
            n0 = data.customDimension5
            o0 = data.customDimension6
            p0 = customCode
            r0 = context.resources.getString(R.string.youbora_platform_code)
            s0 = data.customDimension10
            // The cast requires the concrete ConfigImpl; any other Config implementation throws
            // ClassCastException here.
            u0 = (config as ConfigImpl).getValues().joinToString(separator = ",")
            A0 = Build.FINGERPRINT
            h1 = isEnabled
            // A comma-style config string becomes a set, then an array; a null set leaves this
            // field null.
            X0 = CollectionUtils.toStringSet(
                ((playerConfig as PlayerConfigImpl).config as ConfigImpl).getString("playerYouboraNonFatalErrors")
            )?.toTypedArray()
        }
    }


    fun createPlugin(
        options: c_2,
        activity: Activity?
    ) : l_2 {
        // Debug level is set globally before the plugin is constructed.
        j_2.a.setDebugLevel(i_2.SILENT)

        return l_2(options, context.applicationContext).apply {
            // Without an activity, the c1 flag on options is cleared instead.
            if (activity != null) {
                C0(activity)
            } else {
                options.c1 = false
            }

            // Config flag decides whether a(null) runs immediately after construction.
            if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerYouboraFireInitManuallyEnabled")) {
                a(null)
            }
        }
    }
}
