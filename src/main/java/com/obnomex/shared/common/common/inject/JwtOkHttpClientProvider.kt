/*
 * Fills the OkHttpClientProvider hooks for the client that fetches JWT data.
 * CommonHeadersInterceptor is the application interceptor and AuthenticationHeadersInterceptor the
 * only network interceptor. No cache is supplied, and the user agent interceptor is passed to the
 * base constructor.
 */
package com.obnomex.shared.common.common.inject

import com.obnomex.component.jwt.interceptor.AuthenticationHeadersInterceptor
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.Interceptor
import fr.m6.m6replay.common.inject.OkHttpClientProvider

/**
 * Default provider of an OkHttpClient usable to retrieve JWT data.
 *
 */
class JwtOkHttpClientProvider @Inject constructor(
    userAgentInterceptor: UserAgentInterceptor,
    private val commonHeadersInterceptor: CommonHeadersInterceptor,
    private val authenticationHeadersInterceptor: AuthenticationHeadersInterceptor
) : OkHttpClientProvider(userAgentInterceptor) {

    override fun createInterceptors(): Array<Interceptor> {
        return arrayOf(commonHeadersInterceptor)
    }

    override fun createNetworkInterceptors(): Array<Interceptor> {
        // Unlike DefaultOkHttpClientProvider, this client does not add JwtHeadersInterceptor or
        // PermanentCacheInterceptor.
        return arrayOf(authenticationHeadersInterceptor)
    }

    override fun createCache(): Cache? {
        return null
    }
}
