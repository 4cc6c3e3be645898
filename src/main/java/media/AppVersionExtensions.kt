package media

import android.content.Context
import app.media.AppInfo

/** The versionName of this app's package, as the package manager reports it. */
fun Context.getVersionName(): String? =
    packageManager.getPackageInfo(packageName, 0).versionName

/** The versionCode of this app's package (the long form, which includes versionCodeMajor). */
fun Context.getVersionCode(): Long = AppInfo.versionCode(this)
