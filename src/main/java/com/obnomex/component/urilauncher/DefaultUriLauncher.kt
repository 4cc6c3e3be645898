/*
 * Routes a URI either to an in-app screen, when the deep link matcher recognises it, or to a web
 * page, and reports each step to the tagging plan. launchUri tries tryLaunchDeepLink first and
 * falls back to launchInBrowser. The browser path prefers a Custom Tab pinned to the first app
 * that handles http links, and drops to the in-app WebViewActivity when none is found.
 */
package com.obnomex.component.urilauncher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.obnomex.component.deeplink.model.DeepLinkDestination
import com.obnomex.component.urilauncher.mobile.WebViewActivity
import javax.inject.Inject
import launcher.PlatformUriLauncherDelegate
import fr.m6.m6replay.deeplink.UriLauncher
import launcher.UriLauncherConfig
import matcher.DeepLinkMatcher
import taggingplan.DeepLinkTaggingPlan
import fr.m6.tornado.atoms.tornadoColorTertiary
import hu.welnovik.android.rtlmost.R

class DefaultUriLauncher @Inject constructor(
    private val deepLinkMatcher: DeepLinkMatcher,
    private val deepLinkTaggingPlan: DeepLinkTaggingPlan,
    private val platformUriLauncherDelegate: PlatformUriLauncherDelegate,
    private val uriLauncherConfig: UriLauncherConfig,
    private val context: Context
) : UriLauncher {

    /**
     * Always returns true, whether the URI went to a deep link screen or to the browser path.
     */
    override fun launchUri(context: Context, uri: Uri, fromDeepLink: Boolean): Boolean {
        val handledByDeeplink = tryLaunchDeepLink(context, uri, fromDeepLink)
        if (!handledByDeeplink) {
            launchInBrowser(context, uri, fromDeepLink)
        }
        return true
    }

    /**
     * An empty string returns false without launching or reporting anything. Any other string is
     * parsed and handled as a Uri.
     */
    override fun launchUri(context: Context, uri: String, fromDeepLink: Boolean): Boolean =
        uri.isNotEmpty() && launchUri(context, Uri.parse(uri), fromDeepLink)

    /**
     * Uses the injected context instead of a caller's one and skips deep link matching, so the URI
     * goes straight to the browser path.
     */
    override fun openExternalUriInApp(uri: Uri): Boolean {
        launchInBrowser(context, uri, false)
        return true
    }

    /**
     * Returns false only when the matcher finds no deep link. Once a link matches, it returns true
     * even if no activity could be started, after reporting that failure.
     */
    fun tryLaunchDeepLink(context: Context, uri: Uri, fromDeepLink: Boolean): Boolean {
        val deepLink = deepLinkMatcher.findDeepLink(uri) ?: return false
        deepLinkTaggingPlan.reportUriLaunched(uri, fromDeepLink)
        // A Fallback destination is reported as an error but is still launched below like any
        // other match.
        if (deepLink.destination is DeepLinkDestination.Fallback) {
            deepLinkTaggingPlan.reportDeepLinkError(deepLink.originalUri, uri, fromDeepLink, InvalidDeepLinkException("Deep Link could not be handled internally: $deepLink"))
        } else {
            deepLinkTaggingPlan.reportDeepLinkHandled(deepLink.originalUri, uri, fromDeepLink)
        }

        try {
            val deepLinkIntent = Intent().apply {
                data = uri
                flags = uriLauncherConfig.deeplinkFlagStartActivity
            }

            // The launch method picks which configured activity class receives the intent. The
            // intent carries the URI as its data and the matched deep link under DEEPLINK_OBJECT.
            val clazz = when (deepLink.destination.launchMethod) {
                DeepLinkDestination.LaunchMethod.RequireInitialization -> uriLauncherConfig.activityDeepLinkRequiringInitializationClass
                DeepLinkDestination.LaunchMethod.Standalone -> uriLauncherConfig.activityDeepLinkNotRequiringInitializationClass
            }

            deepLinkIntent.setClass(context, clazz)
            deepLinkIntent.putExtra("DEEPLINK_OBJECT", deepLink)
            context.startActivity(deepLinkIntent)
        } catch (e: ActivityNotFoundException) {
            deepLinkTaggingPlan.reportDeepLinkError(deepLink.originalUri, uri, fromDeepLink, e)
        }
        return true
    }

    fun launchInBrowser(context: Context, uri: Uri, fromDeepLink: Boolean) {
        deepLinkTaggingPlan.reportUriLaunched(uri, fromDeepLink)
        var customTabsLaunched = false
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(context.theme.tornadoColorTertiary())
                        .setNavigationBarColor(context.theme.tornadoColorTertiary())
                        .build()
                )
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.fade_out_behind)
                .setExitAnimations(context, R.anim.fade_in_behind, R.anim.slide_out_right)
                .build()

            // Pin the intent to the first app able to open web links
            customTabsIntent.intent.apply {
                // This http URI serves only to find browsers. launchUrl later sets the real URI as
                // the intent data.
                data = Uri.fromParts("http", "", null)
                val resolvedActivityList = context.packageManager.queryIntentActivities(this, 0)
                // With no match, the thrown ActivityNotFoundException is caught below and the URI
                // goes to the web view.
                val browserInfo = resolvedActivityList.firstOrNull()
                    ?: throw ActivityNotFoundException("No web browser available on the device")
                `package` = browserInfo.activityInfo.packageName
            }

            customTabsIntent.launchUrl(context, uri)
            // Set only after launchUrl returns, so an ActivityNotFoundException from resolving or
            // launching leaves it false.
            customTabsLaunched = true
        } catch (e: ActivityNotFoundException) {
            // Falls back to the in-app web view below
        }

        if (!customTabsLaunched) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.ARG_URI, uri)
            // Starting an activity from a non-Activity context, such as the injected one, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Reported on both the Custom Tab path and the web view path.
        deepLinkTaggingPlan.reportUriOpenedInBrowser(uri, fromDeepLink)
    }
}
