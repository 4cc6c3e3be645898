/*
 * Builds the HttpDataSource.Factory: a Cronet-backed factory when the remote config flag
 * isFreeEnabled is set and a Cronet engine can be built, otherwise an OkHttp-backed one. Both get
 * the same user agent, made from the app's display name, version name and Android release.
 */
package fr.m6.m6replay.media.inject

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.ext.cronet.CronetUtil
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.config.sources.RemoteConfig
import httpclient.normalizeSettings
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import hu.welnovik.android.rtlmost.R

class HttpDataSourceFactoryProvider @Inject constructor(private val context: Context,
                                                        private val playerConfig: RemoteConfig) :
    Provider<HttpDataSource.Factory> {
    override fun get(): HttpDataSource.Factory {
        // Build user agent
        val applicationName = context.getString(R.string.all_appDisplayName)
        // Stays "?" when the package lookup throws NameNotFoundException, which is swallowed;
        // versionName read from PackageInfo can also be null, which String.format prints as
        // "null".
        var versionName: String? = "?"
        try {
            val packageName = context.packageName
            versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // For example, an app named App at version 5.1 on Android 13 gives "App/5.1 (Linux;Android
        // 13) ExoPlayerLib/" followed by the library version given here.
        val userAgent = String.format("%s/%s (Linux;Android %s) ExoPlayerLib/%s", applicationName, versionName, Build.VERSION.RELEASE, "2.18.1")

        // Use Cronet when enabled and an engine can be built
        if (playerConfig.isFreeEnabled) {
            // A null result means no Cronet provider could be loaded; the code then falls through
            // to OkHttp even though the flag is on.
            val createCronetEngine = CronetUtil.buildCronetEngine(context, null, false)
            if (createCronetEngine != null) {
                // Each call creates a new single-thread executor for this Cronet factory.
                return CronetDataSource.Factory(createCronetEngine, Executors.newSingleThreadExecutor())
                    .setUserAgent(userAgent)
            }
        }

        // Otherwise fall back to OkHttp
        val builder = OkHttpClient.Builder()
        // Connect and read each time out after 8 seconds, and failed connections are retried.
        builder.connectTimeout(8L, TimeUnit.SECONDS)
        builder.readTimeout(8L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        // normalizeSettings runs last on the builder, so whatever it sets takes precedence over
        // the settings above.
        builder.normalizeSettings()
        return OkHttpDataSource.Factory(builder.build())
            .setUserAgent(userAgent)
    }

}
