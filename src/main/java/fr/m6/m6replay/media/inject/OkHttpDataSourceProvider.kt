/*
 * Creates a new OkHttp-backed ExoPlayer data source factory, with its own OkHttpClient, on each
 * get() call. The client has 8-second connect and read timeouts, retries on connection failure and
 * uses only HTTP/1.1.
 */
package fr.m6.m6replay.media.inject

import android.content.Context
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.util.Util
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import network.OkHttpClientConfig
import okhttp3.OkHttpClient
import okhttp3.Protocol
import hu.welnovik.android.rtlmost.R

class OkHttpDataSourceProvider(private val context: Context) : Provider<OkHttpDataSource.Factory> {
    override fun get(): OkHttpDataSource.Factory {
        val builder = OkHttpClient.Builder()
            .connectTimeout(8L, TimeUnit.SECONDS)
            .readTimeout(8L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
        // Runs after the settings above and before build(), so anything it changes on the builder
        // reaches the built client.
        OkHttpClientConfig.configure(builder)
        // The user agent is built by Util.getUserAgent from the app display name string resource.
        return OkHttpDataSource.Factory(builder.build())
            .setUserAgent(Util.getUserAgent(context, context.getString(R.string.all_appDisplayName)))
    }
}
