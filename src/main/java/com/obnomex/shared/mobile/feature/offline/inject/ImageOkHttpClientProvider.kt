/*
 * Builds an OkHttp client for image requests. It sets a 10-second connect timeout and a 20-second
 * read timeout, adds the injected user-agent interceptor, then lets configureOkHttp adjust the
 * builder before it is built.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import okhttp3.OkHttpClient
import v90.configureOkHttp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

class ImageOkHttpClientProvider @Inject constructor(@JvmField val userAgentInterceptor: UserAgentInterceptor) : Provider<OkHttpClient> {
    /**
     * Each call builds a new client, and nothing is cached here.
     */
    override fun get(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor)
        builder.configureOkHttp()
        return builder.build()
    }
}
