package device

import android.content.Context
import android.content.pm.PackageManager

/**
 * True on a television (a leanback device), the same test the players make. Written from
 * MediaRouterViewModel's call.
 */
val Context.isTelevision: Boolean
    get() = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
