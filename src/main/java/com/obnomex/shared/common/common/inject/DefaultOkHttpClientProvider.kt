/*
 * Fills the OkHttpClientProvider hooks for the general data client. CommonHeadersInterceptor is
 * the application interceptor, and JwtHeadersInterceptor and PermanentCacheInterceptor are network
 * interceptors. Responses go to a disk cache, and a ClockEventListenerFactory gets the
 * ClockRepository.
 */
package com.obnomex.shared.common.common.inject

import android.content.Context
import com.obnomex.component.jwt.interceptor.JwtHeadersInterceptor
import com.obnomex.shared.common.feature.permanentcache.interceptor.PermanentCacheInterceptor
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import java.io.File
import javax.inject.Inject
import app.timing.ClockRepository
import okhttp3.EventListener
import okhttp3.Cache
import okhttp3.Interceptor
import fr.m6.m6replay.common.inject.OkHttpClientProvider
import network.ClockEventListenerFactory

/**
 * Default provider of an OkHttpClient usable to retrieve data.
 *
 */
class DefaultOkHttpClientProvider @Inject constructor(
    private val context: Context,
    userAgentInterceptor: UserAgentInterceptor,
    private val commonHeadersInterceptor: CommonHeadersInterceptor,
    private val jwtHeadersInterceptor: JwtHeadersInterceptor,
    private val permanentCacheInterceptor: PermanentCacheInterceptor,
    private val clockRepository: ClockRepository
) : OkHttpClientProvider(userAgentInterceptor) {

    override fun createInterceptors(): Array<Interceptor> {
        return arrayOf(commonHeadersInterceptor)
    }

    override fun createNetworkInterceptors(): Array<Interceptor> {
        // OkHttp runs network interceptors in array order and only for requests that reach the
        // network, so responses served wholly from the cache skip both.
        return arrayOf(jwtHeadersInterceptor, permanentCacheInterceptor)
    }

    override fun createCache(): Cache {
        // The cache lives in an "http" folder under the app cache directory and is capped at
        // CACHE_SIZE, which is 10 × 1024 × 1024 = 10,485,760 bytes.
        return Cache(File(context.cacheDir, "http"), CACHE_SIZE)
    }

    override fun createEventListenerFactory(): okhttp3.EventListener.Factory? {
        return ClockEventListenerFactory(clockRepository)
    }

    private companion object {
        private const val CACHE_SIZE = 10L * 1024L * 1024L // 10 MB
    }
}
