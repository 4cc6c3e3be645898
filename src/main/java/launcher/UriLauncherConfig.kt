package launcher

import android.app.Activity

/**
 * What the URI launcher needs from the platform to open a matched deep link: the intent flags
 * and the activity that opens it, depending on whether the destination requires the app to be
 * initialized first.
 */
interface UriLauncherConfig {
    val deeplinkFlagStartActivity: Int
    val activityDeepLinkRequiringInitializationClass: Class<out Activity>
    val activityDeepLinkNotRequiringInitializationClass: Class<out Activity>
}
