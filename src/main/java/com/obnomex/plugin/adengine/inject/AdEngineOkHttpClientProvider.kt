/*
 * Builds the OkHttpClient used for AdEngine traffic: user agent interceptor first, then a cookie
 * jar made from the clock repository, redirect following and the shared retry settings.
 */
package com.obnomex.plugin.adengine.inject

import clock.ClockInterceptor
import com.obnomex.plugin.adengine.network.AdEngineUserAgentInterceptor
import app.timing.ClockRepository
import httpclient.applyRetryParameter
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class AdEngineOkHttpClientProvider @Inject constructor(
    private val clockRepository: ClockRepository,
    private val userAgentInterceptor: AdEngineUserAgentInterceptor
) : Provider<OkHttpClient> {

    /**
     * Each call builds a new client, so callers that need one shared client rely on how the
     * binding is scoped.
     */
    override fun get(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
        // The class named ClockInterceptor is installed as the cookie jar here, not as an
        // interceptor.
        builder.cookieJar(ClockInterceptor(clockRepository))
        builder.followRedirects(true)
        builder.applyRetryParameter()
        return builder.build()
    }
}
