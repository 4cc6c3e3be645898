/*
 * Builds the OkHttp client for offline image downloads with a 10-second connect timeout, a
 * 20-second read timeout and the user-agent interceptor. Its setup matches
 * ImageOkHttpClientProvider step for step.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import com.obnomex.utils.network.useragent.UserAgentInterceptor
import okhttp3.OkHttpClient
import v90.configureOkHttp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

class `OfflineModule$OfflineImageOkHttpClientProvider` @Inject constructor(@JvmField val userAgentInterceptor: UserAgentInterceptor) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor)
        // configureOkHttp runs after the interceptor is added, so it sees a builder that already
        // holds it.
        builder.configureOkHttp()
        return builder.build()
    }
}
