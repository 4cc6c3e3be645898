package app.media

import android.content.Context
import app.compat.VersionCompat

/**
 * Version name and code of the installed app, as the package manager reports them.
 */
object AppInfo {
    @JvmStatic
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    @JvmStatic
    fun versionCode(context: Context): Long =
        VersionCompat.getVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
