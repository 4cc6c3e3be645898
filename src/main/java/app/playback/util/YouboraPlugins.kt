/*
 * Builds Youbora analytics settings for playback. createYouboraPlugin fills an Options object from
 * the per-content YouboraData, app resources and build info, then wraps it in a Plugin bound to
 * the given activity. createYouboraConfig returns bare Options for the signed-in account, with no
 * content fields and no Plugin. Each call builds new Options and nothing is cached.
 */
package app.playback.util

import android.app.Activity
import android.content.Context
import android.os.Build
import app.connection.userManager
import app.media.MediaUtils
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin
import config.Config
import fr.m6.m6replay.media.youbora.YouboraData
import hu.welnovik.android.rtlmost.R

fun createYouboraPlugin(
    activity: Activity,
    context: Context,
    youboraData: YouboraData,
    userName: String?,
    streamTypeAnalyticsValue: String?,
    config: Config
): Plugin {
    // This is a static call, so the silent log level holds for the whole process, not only for the
    // plugin built here.
    YouboraLog.setDebugLevel(YouboraLog.Level.SILENT)
    val options = Options()
    options.setEnabled(true)
    options.setAccountCode(youboraData.accountCode)
    options.setAppName(MediaUtils.getAppName(context))
    options.setUsername(youboraData.userName)
    options.setDeviceCode(context.getString(R.string.youbora_device_code))
    options.setContentTitle(youboraData.title)
    options.setContentIsLive(youboraData.isLive)
    // The userName argument is reported as the content resource, while the username field comes
    // from youboraData.
    options.setContentResource(userName)
    options.setContentDuration(youboraData.duration?.toDouble())
    options.setContentChannel(youboraData.contentChannel)
    options.setContentId(youboraData.contentId)
    options.setProgram(youboraData.contentProgram)
    // Dimensions 1, 3 to 6 and 10 come from youboraData, 7 from the stream type argument and 9
    // from resources; 2 and 8 are never set.
    options.setContentCustomDimension1(youboraData.customDimension1)
    options.setContentCustomDimension3(youboraData.customDimension3)
    options.setContentCustomDimension4(youboraData.customDimension4)
    options.setContentCustomDimension5(youboraData.customDimension5)
    options.setContentCustomDimension6(youboraData.customDimension6)
    options.setContentCustomDimension7(streamTypeAnalyticsValue)
    options.setContentCustomDimension9(context.resources.getString(R.string.youbora_platform_code))
    options.setContentCustomDimension10(youboraData.customDimension10)
    // Build.FINGERPRINT is the full build identifier string, not a bare version number.
    options.setDeviceOsVersion(Build.FINGERPRINT)
    val plugin = Plugin(options, context)
    plugin.setActivity(activity)
    return plugin
}

fun createYouboraConfig(context: Context): com.npaw.youbora.lib6.plugin.Options {
    val options = com.npaw.youbora.lib6.plugin.Options()
    // With no user, the username is null.
    val user = userManager.getAccount()
    options.setEnabled(true)
    // The account id comes from resources here, but from youboraData in createYouboraPlugin.
    options.setAccountCode(context.getString(R.string.youbora_account_id))
    options.setAppName(MediaUtils.getAppName(context))
    options.setUsername(user?.id)
    options.setDeviceCode(context.getString(R.string.youbora_device_code))
    options.setDeviceOsVersion(Build.FINGERPRINT)
    return options
}
