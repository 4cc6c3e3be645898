package com.obnomex.shared.common.common.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import javax.inject.Inject
import po0.j_2
import po0.x0_2
import fr.m6.m6replay.common.inject.OkHttpClientProvider

/**
 * Default provider of an OkHttpClient usable to load bootstrap data (bootstrap call, ...).
 *
 */
class BootstrapOkHttpClientProvider @Inject constructor(
    userAgentInterceptor: UserAgentInterceptor,
    private val commonHeadersInterceptor: CommonHeadersInterceptor
) : OkHttpClientProvider(userAgentInterceptor) {

    /**
     * Only the common headers are added; the JWT and permanent-cache interceptors used by
     * DefaultOkHttpClientProvider are left out.
     */
    override fun createInterceptors(): Array<x0_2> {
        return arrayOf(commonHeadersInterceptor)
    }

    override fun createNetworkInterceptors(): Array<x0_2> {
        return emptyArray()
    }

    /**
     * Null means no cache is attached for these calls.
     */
    override fun createCache(): j_2? {
        return null
    }
}
