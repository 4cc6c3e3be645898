/*
 * OkHttp interceptor that stamps each request with two fixed headers, X-Customer-Name and
 * X-Client-Release. Their values come from the CustomerName and VersionName qualified strings
 * injected at construction. The request is rebuilt through the New Relic OkHttp3 instrumentation
 * helper before it is passed on.
 */
package fr.m6.m6replay.common.inject

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.common.inject.annotation.VersionName
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain
import javax.inject.Inject

@Instrumented
class CommonHeadersInterceptor @Inject constructor(@CustomerName private val customerName: String,
                                                   @VersionName private val versionName: String)
    : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any chain that is not a RealInterceptorChain makes this cast throw.
        chain as RealInterceptorChain
        val request = chain.request()
        val builder = request.newBuilder()

        // header() replaces any existing value with the same name, so a request's own values for
        // these two headers are overwritten rather than duplicated.
        builder.header("X-Customer-Name", customerName)
        builder.header("X-Client-Release", versionName)

        // Finally build the request and execute it
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }
}
