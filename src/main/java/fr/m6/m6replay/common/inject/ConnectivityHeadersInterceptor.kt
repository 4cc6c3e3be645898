/*
 * Lets the registered authentication strategy rewrite each outgoing OkHttp request before it
 * proceeds. When AuthenticationHeadersLocator holds no strategy, the request continues untouched.
 */
package fr.m6.m6replay.common.inject

import fr.m6.m6replay.feature.connectivity.AuthenticationHeadersLocator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ConnectivityHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        var newRequest: Request?

        newRequest = oldRequest
        // Copied into a local so that the null check smart-casts, because the object property is
        // mutable.
        val strategy = AuthenticationHeadersLocator.sStrategy
        if (strategy != null) {
            val requestBuilder = oldRequest.newBuilder()
            newRequest = strategy.addConnectivityHeaders(chain, oldRequest, requestBuilder)
        }

        return chain.proceed(newRequest!!)
    }
}
