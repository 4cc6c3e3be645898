/*
 * When the subscriptions use case reports an ad-free-only user, rebuilds each outgoing request
 * through a builder call carrying the X-6play-freemium name and the value 1 before proceeding.
 * Otherwise it proceeds with the request unchanged.
 */
package app.premium.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsUseCase
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import app.premium.subscription3.PremiumDependencies

@Instrumented
class FreemiumHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Fetched from the shared dependency holder on each request rather than stored, so the
        // check runs per call.
        val hasUserSubscriptionsUseCase: HasUserSubscriptionsUseCase =
            PremiumDependencies.hasUserSubscriptionsUseCase

        return if (hasUserSubscriptionsUseCase.isAdFreeUserOnly()) {
            // newBuilder starts from a copy of the request, leaving the original request
            // unchanged.
            chain.proceed(
                OkHttp3Instrumentation.build(
                    chain.request().newBuilder()
                        .e("X-6play-freemium", "1")
                )
            )
        } else {
            chain.proceed(chain.request())
        }
    }

    companion object
}
