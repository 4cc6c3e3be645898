package com.obnomex.utils.platform.inject

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import javax.inject.Inject
import javax.inject.Provider
import app.platform.PlatformConfig

/**
 * Holds the providers of the calling application info.
 */
class PlatformModule {

    /**
     * Provider that outputs a [PlatformConfig] based on app resources.
     */
    class ConfigPlatformProvider @Inject constructor(private val context: Context) : Provider<PlatformConfig> {
        /**
         * Returns a [PlatformConfig] based on app resource.
         *
         * @return a [PlatformConfig].
         */
        override fun get() : PlatformConfig {
            // The platform values come from this context's resources, so they follow its configuration.
            return PlatformConfig(context)
        }
    }

    /**
     * Provider that outputs the application version code.
     */
    class VersionCodeProvider @Inject constructor(private val context: Context) : Provider<Long> {
        override fun get(): Long {
            return try {
                // Returns the full long version code on every API level. It yields 0 when the
                // package is not found.
                PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            } catch (exception: PackageManager.NameNotFoundException) {
                0L
            }
        }
    }

    /**
     * Provider that outputs the application version name.
     */
    class VersionNameProvider @Inject constructor(private val context: Context) : Provider<String> {
        override fun get(): String {
            // Looks up this context's own package. A NameNotFoundException gives an empty string
            // instead of propagating.
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            } catch (exception: PackageManager.NameNotFoundException) {
                ""
            }
        }
    }
}
