package fr.m6.m6replay.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

/**
 * Whether the app may draw windows over other apps: Settings.canDrawOverlays from API 23, the
 * manifest permission before (as MediaPlayerService.makeVisible checks it).
 */
object SettingsCompat {
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(context)
    } else {
        context.packageManager.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, context.packageName) == PackageManager.PERMISSION_GRANTED
    }
}
