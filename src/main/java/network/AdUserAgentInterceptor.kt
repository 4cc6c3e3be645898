package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header of ad requests. The value can be changed per video (the VMAP
 * factory sets the one its ad data names); while it is null, the request's own header is kept.
 */
abstract class AdUserAgentInterceptor : Interceptor {
    abstract var userAgent: String?

    override fun intercept(chain: Interceptor.Chain): Response {
        val agent = userAgent ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", agent).build())
    }
}
