/*
 * Supplies HttpClientProvider with the interceptors and HTTP cache for the legacy OkHttp client.
 * Four interceptors arrive by injection, while FreemiumHeaderInterceptor and HeadersInterceptor
 * are created inline.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import app.di.HttpClientProvider
import app.policy.DeviceConfig
import com.obnomex.component.jwt.interceptor.JwtHeadersInterceptor
import com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.Interceptor
import app.premium.interceptor.FreemiumHeaderInterceptor
import headers.HeadersInterceptor

class LegacyOkHttpClientProvider @Inject constructor(
        val context: Context,
        appManager: DeviceConfig,
        val commonHeadersInterceptor: CommonHeadersInterceptor,
        val authenticationHeadersInterceptor: AuthenticationHeadersInterceptor,
        val jwtHeadersInterceptor: JwtHeadersInterceptor,
        val permanentCacheInterceptor: PermanentCacheInterceptor
) : HttpClientProvider(appManager) {

    override fun createApplicationInterceptors(): Array<Interceptor> {
        // A new FreemiumHeaderInterceptor and HeadersInterceptor are created on each call; the
        // array puts authentication and JWT headers first and permanentCacheInterceptor last.
        return arrayOf(authenticationHeadersInterceptor, jwtHeadersInterceptor, FreemiumHeaderInterceptor(), HeadersInterceptor(), permanentCacheInterceptor)
    }

    override fun createNetworkInterceptors(): Array<Interceptor> {
        // commonHeadersInterceptor is kept apart from the application list and returned here
        // alone.
        return arrayOf(commonHeadersInterceptor)
    }

    override fun createHttpCache(): Cache {
        // The cache is delegated to the base class's shared createCache for this context.
        return HttpClientProvider.createCache(context)
    }

}
