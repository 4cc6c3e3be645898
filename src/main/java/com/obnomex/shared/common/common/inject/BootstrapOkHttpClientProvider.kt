/*
 * Fills the OkHttpClientProvider hooks for the client used on bootstrap calls. The user agent
 * interceptor goes to the base constructor, and CommonHeadersInterceptor is the only application
 * interceptor. No network interceptors or cache are supplied.
 */
package com.obnomex.shared.common.common.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.Interceptor
import fr.m6.m6replay.common.inject.OkHttpClientProvider

/**
 * Default provider of an OkHttpClient usable to load bootstrap data (bootstrap call, ...).
 *
 */
class BootstrapOkHttpClientProvider @Inject constructor(
    userAgentInterceptor: UserAgentInterceptor,
    private val commonHeadersInterceptor: CommonHeadersInterceptor
) : OkHttpClientProvider(userAgentInterceptor) {

    override fun createInterceptors(): Array<Interceptor> {
        return arrayOf(commonHeadersInterceptor)
    }

    override fun createNetworkInterceptors(): Array<Interceptor> {
        return emptyArray()
    }

    /**
     * Returns null instead of a Cache, unlike the 10 MB disk cache in DefaultOkHttpClientProvider.
     */
    override fun createCache(): Cache? {
        return null
    }
}
