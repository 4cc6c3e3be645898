package fr.m6.m6replay.common.inject

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import app.auth3.AuthenticationRequest
import app.auth3.AuthenticationStrategyChain
import app.auth3.HasAuthenticationType
import q80.b0_2
import q80.e0_2
import q80.w_2
import w80.f_2
import javax.inject.Inject

@Instrumented
class AuthenticationHeadersInterceptor @Inject constructor(
    private val strategyCollection: AuthenticationStrategyChain
) : w_2 {

    override fun a(chain: w_2.a_2): e0_2 {
        // Any chain that is not an f_2 makes this cast throw ClassCastException.
        chain as f_2
        val request = chain.f
        val authRequest = request.b(AuthenticationRequest::class.java)
        // Only requests that carry an AuthenticationRequest are rebuilt. All others go through
        // unchanged.
        if (authRequest != null) {
            val builder = b0_2.a_2(request)

            // Get the strategy, if present, corresponding to the authentication type
            val strategy = strategyCollection.strategies.firstOrNull {
                // Strategies that don't implement HasAuthenticationType never match. If several
                // match, the first in chain order wins.
                authRequest.authenticationType == (it as? HasAuthenticationType)?.authenticationType
            }

            // Apply the strategy to the request if found
            strategy?.authorize(request, builder)

            // Build the request and execute it
            return chain.b(OkHttp3Instrumentation.build(builder))
        }

        return chain.b(request)
    }
}
