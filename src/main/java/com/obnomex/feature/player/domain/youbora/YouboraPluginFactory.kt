/*
 * Turns a YouboraData, a session id, a custom code and an enabled flag into Youbora Options, then
 * builds a Plugin from those Options. Callers therefore use createOptions before createPlugin.
 * Some values come from app string resources and the device build, and others from configuration.
 * Those configuration reads cast the injected Config and PlayerConfig to ConfigImpl and
 * PlayerConfigImpl, so any other implementation fails with ClassCastException.
 */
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
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import com.npaw.youbora.lib6.YouboraLog.Level
import com.npaw.youbora.lib6.YouboraLog

class YouboraPluginFactory @Inject constructor(
    private val context: Context,
    private val config: Config,
    private val playerConfig: PlayerConfig,
    @VersionName private val versionName: String
) {

    fun createOptions(
          data: YouboraData,
          sessionId: String?,
          customCode: String?,
          isEnabled: Boolean
    ) : Options {
        return Options().apply {
            e1 = true
            setAccountCode(data.accountCode)
            setAppReleaseVersion(versionName)
            setAppName(context.getString(R.string.app_name))
            setUsername(data.userName)
            setDeviceCode(context.getString(R.string.youbora_device_code))
            setContentTitle(data.title)
            setContentIsLive(data.isLive)
            W = sessionId
            // The Int duration becomes a Double, so 120 becomes 120.0, and a null duration stays
            // null.
            setContentDuration(data.duration?.toDouble())
            setContentChannel(data.contentChannel)
            setContentId(data.contentId)
            setProgram(data.contentProgram)
            setContentCustomDimension1(data.customDimension1)
            setContentCustomDimension3(data.customDimension3)
            setContentCustomDimension4(data.customDimension4)
            setContentCustomDimension5(data.customDimension5)
            setContentCustomDimension6(data.customDimension6)
            // Dimension 7 comes from the customCode argument and dimension 9 from a string
            // resource, not from data.
            setContentCustomDimension7(customCode)
            setContentCustomDimension9(context.resources.getString(R.string.youbora_platform_code))
            setContentCustomDimension10(data.customDimension10)
            // u0 is set to all config values joined by commas, so the values a and b give "a,b".
            u0 = (config as ConfigImpl).getValues().joinToString(separator = ",")
            setDeviceOsVersion(Build.FINGERPRINT)
            setEnabled(isEnabled)
            // When the configured string converts to null, ?. passes null instead of an array.
            setNonFatalErrors(CollectionUtils.toStringSet(
                ((playerConfig as PlayerConfigImpl).config as ConfigImpl).getString("playerYouboraNonFatalErrors")
            )?.toTypedArray())
        }
    }


    fun createPlugin(
        options: Options,
        activity: Activity?
    ) : Plugin {
        // Sets the global Youbora log level to silent each time a plugin is created.
        YouboraLog.setDebugLevel(Level.SILENT)

        // The plugin gets the application context, not the activity, as its Context.
        return Plugin(options, context.applicationContext).apply {
            if (activity != null) {
                setActivity(activity)
            } else {
                // Without an activity, c1 is set to false on the same Options object the caller
                // passed in, so the caller sees the change.
                options.c1 = false
            }

            // fireInit runs here only when the "playerYouboraFireInitManuallyEnabled" flag is on.
            if (((playerConfig as PlayerConfigImpl).config as ConfigImpl).getBoolean("playerYouboraFireInitManuallyEnabled")) {
                fireInit(null)
            }
        }
    }
}
