package com.obnomex.component.urilauncher.mobile

import android.app.Activity
import android.content.Intent
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import fr.m6.m6replay.component.deeplink.StandaloneContentActivity
import javax.inject.Inject
import launcher.UriLauncherConfig

/**
 * Deep links that need the app initialized open in HomeActivity (a BaseInitializedActivity, which
 * initializes first); the others open in StandaloneContentActivity. Both read the matched deep link
 * from the intent's DEEPLINK_OBJECT extra.
 */
class MobileUriLauncherConfig @Inject constructor() : UriLauncherConfig {
    // The same flags the deep-link matchers of the app start their activities with (335806464).
    override val deeplinkFlagStartActivity: Int =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION

    override val activityDeepLinkRequiringInitializationClass: Class<out Activity> = HomeActivity::class.java

    override val activityDeepLinkNotRequiringInitializationClass: Class<out Activity> =
        StandaloneContentActivity::class.java
}
