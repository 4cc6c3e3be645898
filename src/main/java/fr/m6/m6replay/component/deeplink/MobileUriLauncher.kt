/*
 * Opens URIs for the mobile app. URIs the deep-link handler recognises go to that handler. Other
 * in-app requests open a Custom Tab, and the rest go to style.launchUri. The Custom Tab takes its
 * theme colour and animations from the constructor Context, while both launchUri overloads use the
 * Context passed in. The fallback given to openCustomTab shows a chooser that leaves out this
 * app's own package.
 */
package fr.m6.m6replay.component.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import hu.welnovik.android.rtlmost.R.style
import fr.m6.m6replay.deeplink.DeepLinkHandler
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.helper.chrometabs.CustomTabFallback
import fr.m6.m6replay.helper.intent.ExcludingResolveInfoFilter
import fr.m6.tornado.atoms.tornadoColorTertiary

import hu.welnovik.android.rtlmost.R

class MobileUriLauncher(private val context: Context) : UriLauncher {

    override fun launchUri(context: Context, uri: Uri, inApp: Boolean): Boolean {
        // Deep links take precedence over the inApp flag; only unhandled URIs reach the in-app or
        // external branch.
        var status: Boolean
        if (DeepLinkHandler.isHandled(uri)) {
            status = DeepLinkHandler.parseUri(context, uri, false)
        } else if (inApp) {
            openExternalUriInApp(uri)
            status = true
        } else {
            status = style.launchUri(context, uri)
        }
        return status
    }

    override fun launchUri(context: Context, url: String, inApp: Boolean): Boolean {
        val status: Boolean
        // An empty string returns false without parsing; any other string, however malformed, is
        // parsed and handed to the Uri overload.
        if (url.isNotEmpty()) {
            val uri = Uri.parse(url)
            status = launchUri(context, uri, inApp)
        } else {
            status = false
        }
        return status
    }

    override fun openExternalUriInApp(uri: Uri): Boolean {
        val builder = CustomTabsIntent.Builder().apply {
            setToolbarColor(context.theme.tornadoColorTertiary())
            setStartAnimations(context, R.anim.slide_in_right, R.anim.fade_out_behind)
            setExitAnimations(context, R.anim.fade_in_behind, R.anim.slide_out_right)
        }.build()

        style.openCustomTab(context, uri, builder, object : CustomTabFallback {

            override fun openUri(uri: Uri): Boolean {
                val title = context.getString(R.string.chooser_default_title)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val excludePackageName = context.packageName
                val excludePackages = ExcludingResolveInfoFilter(excludePackageName)
                // Excluding this app's package keeps the chooser from offering the app itself.
                val chooser = style.createIntentChooser(context, title, intent, excludePackages)
                return if (chooser != null) {
                    try {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a non-Activity Context.
                        if (context !is Activity) {
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(chooser)
                    } catch (e: ActivityNotFoundException) {
                        return false
                    }
                    return true
                } else {
                    return false
                }
            }
        })
        // Returns true whatever the tab or the fallback does, so callers never see a failed launch
        // from this path.
        return true
    }

}
