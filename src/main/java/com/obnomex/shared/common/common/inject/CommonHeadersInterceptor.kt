package com.obnomex.shared.common.common.inject

import com.obnomex.utils.platform.inject.CustomerName
import fr.m6.m6replay.common.inject.annotation.VersionName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import javax.inject.Inject
import po0.k1_2
import po0.q1_2
import po0.x0_2
import vo0.f_2

/**
 * Adds the customer name, client release and request timeout headers to each request.
 */
@Instrumented
class CommonHeadersInterceptor @Inject constructor(
    @CustomerName private val customerName: String,
    @VersionName private val versionName: String
) : x0_2 {

    /**
     * Copies the incoming request, sets three fixed header names on the copy and passes the
     * rebuilt request on.
     */
    override fun a(chain: f_2): q1_2 {
        val originalRequest = chain.e
        val requestBuilder = k1_2(originalRequest)

        requestBuilder.d("X-Customer-Name", customerName)
        requestBuilder.d("X-Client-Release", versionName)
        // The value is the string form of chain.g, so it follows each chain rather than a fixed
        // setting.
        requestBuilder.d("Request-Timeout", chain.g.toString())

        return chain.b(OkHttp3Instrumentation.build(requestBuilder))
    }
}
