/*
 * Builds an OkHttp-backed HttpDataSource.Factory with 8-second connect and read timeouts,
 * redirects followed, and a User-Agent made from the app's display name, version name and Android
 * release. A new OkHttpClient and factory are made on every get() call, so separate callers do not
 * share a client.
 */
package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import httpclient.normalizeSettings
import okhttp3.OkHttpClient
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.datasource.HttpDataSource
import hu.welnovik.android.rtlmost.R

class PlayerEngineHttpDataSourceFactoryProvider @Inject constructor(
    private val context: Context
) : Provider<HttpDataSource.Factory> {

    override fun get(): HttpDataSource.Factory {
        // For example, display name "Player", version "2.3.0" and release "14" give "Player/2.3.0
        // (Linux;Android 14) " followed by the fixed media library token.
        val userAgent = buildString {
            val appDisplayName = context.getString(R.string.all_appDisplayName)
            append(appDisplayName)
            append("/")
            var versionName = "?"
            try {
                val packageName = context.packageName
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)

                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // the version stays "?"
            }
            append(versionName)
            append(" (Linux;Android ")
            append(Build.VERSION.RELEASE)
            append(") ")
            append("AndroidXMedia3/1.4.1")
        }

        val builder = OkHttpClient.Builder().apply {
            connectTimeout(8L, TimeUnit.SECONDS)
            readTimeout(8L, TimeUnit.SECONDS)
            followRedirects(true)
        }
        builder.normalizeSettings()

        // The client is built after normalizeSettings, so the settings it makes to the builder are
        // included.
        val client = builder.build()

        return OkHttpDataSource.Factory(client).apply {
            // The user agent is set on the data source factory, not on the OkHttp client, so it
            // applies to requests made through this factory.
            setUserAgent(userAgent)
        }
    }
}
