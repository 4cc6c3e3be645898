package fr.m6.m6replay.common.inject

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import app.auth3.AuthenticationRequest
import app.auth3.AuthenticationStrategyChain
import app.auth3.HasAuthenticationType
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain
import javax.inject.Inject

@Instrumented
class AuthenticationHeadersInterceptor @Inject constructor(
    private val strategyCollection: AuthenticationStrategyChain
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any chain that is not a RealInterceptorChain makes this cast throw ClassCastException.
        chain as RealInterceptorChain
        val request = chain.request()
        val authRequest = request.tag(AuthenticationRequest::class.java)
        // Only requests that carry an AuthenticationRequest are rebuilt. All others go through
        // unchanged.
        if (authRequest != null) {
            val builder = request.newBuilder()

            // Get the strategy, if present, corresponding to the authentication type
            val strategy = strategyCollection.strategies.firstOrNull {
                // Strategies that don't implement HasAuthenticationType never match. If several
                // match, the first in chain order wins.
                authRequest.authenticationType == (it as? HasAuthenticationType)?.authenticationType
            }

            // Apply the strategy to the request if found
            strategy?.authorize(request, builder)

            // Build the request and execute it
            return chain.proceed(OkHttp3Instrumentation.build(builder))
        }

        return chain.proceed(request)
    }
}
