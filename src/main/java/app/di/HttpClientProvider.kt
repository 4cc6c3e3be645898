/*
 * A base class for building the OkHttp clients to inject. It sets the cache hookup, the connect
 * and read timeouts and a leading AppInterceptor built from the DeviceConfig. Subclasses supply
 * the cache and the extra application and network interceptors through three abstract methods.
 * createCache is a helper that a subclass can return from createHttpCache.
 */
package app.di

import android.content.Context
import app.policy.DeviceConfig
import fr.m6.m6replay.helper.ssl.enableTlsPreLollipopMR1
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import network.AppInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Provider

abstract class HttpClientProvider(private val appManager: DeviceConfig) : Provider<OkHttpClient> {

    /**
     * Each get() builds a new client. enableTlsPreLollipopMR1 runs on the builder before build(), so
     * its changes are applied.
     */
    override fun get(): OkHttpClient {
        return createHttpClientBuilder(appManager).run {
            enableTlsPreLollipopMR1()
            build()
        }
    }

    private fun createHttpClientBuilder(appManager: DeviceConfig) =
        OkHttpClient.Builder().apply {
            // If the subclass returns null, the client has no response cache.
            cache(createHttpCache())
            // Connect waits up to 10 seconds and each read up to 20. The write timeout is not set,
            // so it keeps OkHttp's default.
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(20L, TimeUnit.SECONDS)

            // This is added before the subclass's application interceptors, so AppInterceptor runs
            // first in the application chain and later interceptors see its changes.
            addInterceptor(AppInterceptor(appManager))

            // networkInterceptors() and interceptors() return the builder's own mutable lists, so
            // adding to them directly registers the interceptors.
            networkInterceptors().apply {
                /* Add additional network interceptors */
                this.addAll(createNetworkInterceptors())
            }

            interceptors().apply {
                /* Add additional application-specific interceptors */
                this.addAll(createApplicationInterceptors())
            }
        }

    abstract fun createHttpCache(): Cache?
    abstract fun createApplicationInterceptors(): Array<Interceptor>
    abstract fun createNetworkInterceptors(): Array<Interceptor>

    companion object {
        fun createCache(context: Context): Cache {
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), stored in an "http"
            // folder under the app's cache directory.
            return Cache(File(context.getCacheDir(), "http"), 10 * 1024 * 1024)
        }
    }
}
