package com.obnomex.shared.common.common.inject

import com.obnomex.utils.platform.inject.CustomerName
import fr.m6.m6replay.common.inject.annotation.VersionName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import javax.inject.Inject
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain

/**
 * Adds the customer name, client release and request timeout headers to each request.
 */
@Instrumented
class CommonHeadersInterceptor @Inject constructor(
    @CustomerName private val customerName: String,
    @VersionName private val versionName: String
) : Interceptor {

    /**
     * Copies the incoming request, sets three fixed header names on the copy and passes the
     * rebuilt request on.
     */
    override fun intercept(chain: Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        requestBuilder.header("X-Customer-Name", customerName)
        requestBuilder.header("X-Client-Release", versionName)
        // The value is the string form of chain.readTimeoutMillis(), so it follows each chain rather than a fixed
        // setting.
        requestBuilder.header("Request-Timeout", chain.readTimeoutMillis().toString())

        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
