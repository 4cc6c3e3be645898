/*
 * Builds the Youbora analytics setup in two steps: createOptions turns YouboraData, the media
 * type, the genre and the cookie flag into an Options object, and createPlugin wraps those options
 * in a Plugin tied to an Activity. The injected Context, Config and PlayerConfig supply device,
 * resource and player values that do not come from YouboraData. Callers need createOptions first,
 * because its result is the input to createPlugin.
 */
package fr.m6.m6replay.media.youbora

import android.app.Activity
import android.content.Context
import android.os.Build
import fr.m6.m6replay.component.config.PlayerConfig
import com.npaw.youbora.lib6.YouboraLog
import i40.Helper
import javax.inject.Inject
import app.resources4.StringResources as Strings
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import xf.Config

class YouboraPluginFactory @Inject constructor(
    private val context: Context,
    private val config: Config,
    private val playerConfig: PlayerConfig
) {

    fun createOptions(
        youboraData: YouboraData,
        mediaType: String,
        genre: String?,
        applyCookie: Boolean
    ): Options {
        return Options().apply {
            a = youboraData.accountCode
            e1 = true
            o = Helper.getDeviceId(context)
            G1 = youboraData.httpSecret
            O0 = context.getString(Strings.youbora_device_code)
            c0 = youboraData.duration
            M = youboraData.forcedWifi
            W = mediaType
            // The safe call leaves the field null when mediaGenre is null, instead of converting.
            z = youboraData.mediaGenre?.toDouble()
            v = youboraData.osVersion
            K = youboraData.model
            y1 = youboraData.networkConnectionType
            j0 = youboraData.networkIP
            l0 = youboraData.networkIsp
            m0 = youboraData.networkCarrier
            n0 = youboraData.networkType
            o0 = youboraData.networkObfuscateIp
            p0 = genre
            r0 = context.resources.getString(Strings.youbora_platform_code)
            s0 = youboraData.networkContracted
            // The programme names are joined with commas and no spaces, so ["A", "B"] becomes
            // "A,B".
            u0 = config.programmeNames().joinToString(",")
            A0 = Build.FINGERPRINT
            h1 = applyCookie
            // A null key-value list from PlayerConfig gives a null array rather than an empty one.
            X0 = playerConfig.listKeyValues()?.toTypedArray()
        }
    }

    fun createPlugin(activity: Activity, youboraOptions: Options): Plugin {
        // This sets the library's log level globally each time a plugin is built, before the
        // Plugin is constructed.
        YouboraLog.setDebugLevel(YouboraLog.Level.SILENT)

        // The plugin receives the application context, and the given activity is attached
        // separately through setActivity.
        return Plugin(youboraOptions, context.applicationContext).also { it.setActivity(activity) }
    }
}
