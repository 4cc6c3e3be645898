/*
 * Builds a new OkHttp client on each get call, with the subclass's cache, a 10 s connect timeout,
 * a 20 s read timeout and a user-agent network interceptor. The subclass's extra network and
 * application interceptors are then added, and TLS support is applied before the client is built.
 */
package fr.m6.m6replay.common.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import fr.m6.m6replay.helper.ssl.enableTlsPreLollipopMR1
import fr.m6.m6replay.manager.AppManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Provider

abstract class BaseOkHttpClientProvider(val appManager: AppManager) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Setup default parameters
        builder.cache(cache)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        // Added before the subclass network interceptors, so those run after it and see its
        // user-agent header.
        builder.addNetworkInterceptor(UserAgentInterceptor(appManager))

        // Setup extra parameters
        builder.networkInterceptors().addAll(networkInterceptors)
        // Application interceptors run once per call, ahead of every network interceptor.
        builder.interceptors().addAll(interceptors)

        builder.enableTlsPreLollipopMR1()
        return builder.build()
    }

    abstract val cache: Cache

    abstract val networkInterceptors: Array<Interceptor>

    abstract val interceptors: Array<Interceptor>
}
