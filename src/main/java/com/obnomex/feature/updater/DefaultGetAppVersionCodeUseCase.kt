/*
 * Looks up the app's own package info by its package name and hands it to VersionCompat for a
 * version code.
 */
package com.obnomex.feature.updater

import android.content.Context
import android.content.pm.PackageManager
import app.compat.VersionCompat
import domain.GetAppVersionCode
import javax.inject.Inject

/**
 * Reads the installed package's version code.
 */
class DefaultGetAppVersionCodeUseCase @Inject constructor(private val context: Context) : GetAppVersionCode {
    /**
     * A NameNotFoundException is turned into null, so callers must handle a missing code.
     */
    override fun getAppVersionCode(): Long? = try {
        // Flag 0 asks for no extra package details.
        VersionCompat.getVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
