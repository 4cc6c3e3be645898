/*
 * OkHttp interceptor that rewrites each outgoing request so its User-Agent header holds the
 * provider's string, then sends the rebuilt request down the chain.
 */
package com.obnomex.utils.network.useragent

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import useragent.UserAgentProvider

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network [Interceptor] that modifies the [USER_AGENT_HEADER] header property of the request with
 * the [UserAgentProvider] provided userAgent.
 */
@Instrumented
class UserAgentInterceptor @Inject constructor(private val userAgentProvider: UserAgentProvider) : Interceptor {
    companion object {
        const val USER_AGENT_HEADER = "User-Agent"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // header() replaces any User-Agent already set instead of adding a second one, and the
        // provider is queried on every request.
        val requestBuilder = originalRequest.newBuilder()
            .header(USER_AGENT_HEADER, userAgentProvider.getUserAgent())

        // The instrumentation helper builds the request in place of calling build() on the builder
        // directly.
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
