/*
 * Configures the main HttpClientProvider with an HTTP cache from HttpClientProvider.createCache.
 * It adds application interceptors for authentication strategy headers, JWT headers and the
 * permanent cache, and CommonHeadersInterceptor at network level.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import fr.m6.m6replay.feature.authentication.jwt.JwtHeadersInterceptor
import fr.m6.m6replay.feature.permanentcache.interceptor.PermanentCacheInterceptor
import app.policy.DeviceConfig
import app.di.HttpClientProvider
import okhttp3.Cache
import okhttp3.Interceptor
import javax.inject.Inject

class DefaultOkHttpClientProvider @Inject constructor(
    private val context: Context,
    appManager: DeviceConfig,
    private val commonHeadersInterceptor: CommonHeadersInterceptor,
    private val jwtHeadersInterceptor: JwtHeadersInterceptor,
    private val authenticationHeadersInterceptor: AuthenticationHeadersInterceptor,
    private val permanentCacheInterceptor: PermanentCacheInterceptor
) : HttpClientProvider(appManager) {

    override fun createApplicationInterceptors(): Array<Interceptor> {
        return arrayOf(
            authenticationHeadersInterceptor,
            jwtHeadersInterceptor,
            permanentCacheInterceptor
        )
    }

    override fun createHttpCache(): Cache = HttpClientProvider.createCache(context)

    /**
     * OkHttp runs network interceptors only when a request actually goes to the network, so
     * responses served from the cache skip CommonHeadersInterceptor.
     */
    override fun createNetworkInterceptors(): Array<Interceptor> {
        return arrayOf(commonHeadersInterceptor)
    }
}
