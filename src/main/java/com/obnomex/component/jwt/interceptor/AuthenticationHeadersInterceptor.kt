/*
 * Adds headers only to requests whose Retrofit service method carries the Authenticated
 * annotation, by letting every strategy in the injected HeadersStrategyCollection write into one
 * builder of the request; other requests go on unchanged.
 */
package com.obnomex.component.jwt.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import headers.Authenticated
import headers.HeadersStrategyCollection
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Interceptor for adding headers to a request.
 */
@Instrumented
class AuthenticationHeadersInterceptor @Inject constructor(
    private val strategyCollection: HeadersStrategyCollection
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var finalRequest = chain.request()

        // Retrofit tags the requests it creates with an Invocation; a request without it counts as
        // not authenticated.
        val invocation: Invocation? = finalRequest.tag(Invocation::class.java)
        val isAuthenticated: Boolean = invocation?.method()?.isAnnotationPresent(Authenticated::class.java) ?: false

        if (isAuthenticated) {
            val builder = finalRequest.newBuilder()
            // Each strategy reads the original request and writes into the shared builder, in list
            // order.
            strategyCollection.list.forEach {
                it.apply(
                    request = finalRequest,
                    requestBuilder = builder
                )
            }
            finalRequest = OkHttp3Instrumentation.build(builder)
        }

        return chain.proceed(finalRequest)
    }
}
