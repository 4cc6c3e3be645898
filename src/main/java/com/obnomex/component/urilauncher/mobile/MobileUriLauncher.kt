/*
 * Opens a URI in a Custom Tab pinned to the first installed app that can view http links, with
 * opaque theme colors and slide/fade animations. It falls back to the in-app WebViewActivity when
 * no such app exists. The explicit no-browser check and any ActivityNotFoundException raised by
 * launchUrl both land in the same catch block.
 */
package com.obnomex.component.urilauncher.mobile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import fr.m6.m6replay.analytics.feature.DeepLinkTaggingPlan
import javax.inject.Inject
import urilauncher.UriLauncher
import util.resolveColor
import hu.welnovik.android.rtlmost.R

/**
 * Launches an Uri in a [androidx.browser.customtabs.CustomTabsIntent], falling back to
 * [WebViewActivity] when no web browser is available.
 */
class MobileUriLauncher @Inject constructor(
    deepLinkMatcher: DeepLinkMatcher,
    deepLinkTaggingPlan: DeepLinkTaggingPlan
) : UriLauncher(deepLinkMatcher, deepLinkTaggingPlan) {

    override fun launch(context: Context, uri: Uri) {
        try {
            // OR-ing with Color.BLACK (0xFF000000) forces the alpha byte to 0xFF, so a translucent
            // theme color becomes opaque; the navigation bar gets the same resolved color.
            val toolbarColor = resolveColor(context.theme) or Color.BLACK
            val navigationBarColor = resolveColor(context.theme) or Color.BLACK

            val bundle = Bundle()
            bundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, toolbarColor)
            bundle.putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR, navigationBarColor)

            val builder = CustomTabsIntent.Builder()
            builder.setStartAnimations(
                context,
                R.anim.slide_in_right,
                R.anim.fade_out_behind
            )
            val customTabsIntent = builder.build()
            customTabsIntent.intent.putExtras(bundle)
            val bndlanimation = ActivityOptionsCompat.makeCustomAnimation(
                context,
                R.anim.fade_in_behind,
                R.anim.slide_out_right
            ).toBundle()
            customTabsIntent.intent.putExtra(
                CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE,
                bndlanimation
            )
            // A bare http: URI lets queryIntentActivities find apps that handle http views,
            // whatever URI is launched; launchUrl later sets the intent data to the real uri.
            customTabsIntent.intent.data = Uri.fromParts("http", "", null)

            val packageManager = context.packageManager
            val activities =
                packageManager.queryIntentActivities(customTabsIntent.intent, 0)
            // An empty result throws into the catch below, so activities[0] on the next line is
            // only reached with at least one match.
            activities.firstOrNull()
                ?: throw ActivityNotFoundException("No web browser available on the device")
            customTabsIntent.intent.setPackage(activities[0].activityInfo.packageName)

            customTabsIntent.launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WebViewActivity.ARG_URI, uri)
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
