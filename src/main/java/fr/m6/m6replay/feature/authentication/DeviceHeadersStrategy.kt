/*
 * Adds device-based authentication headers to an outgoing OkHttp request and returns the built
 * request.
 */
package fr.m6.m6replay.feature.authentication

import fr.m6.m6replay.manager.AppManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request

open class DeviceHeadersStrategy : AuthenticationHeadersStrategy {

    private val userIdHeaderKey = "X-Auth-device-id"
    private val tokenHeaderKey = "X-Auth-Token"
    private val tokenTimestampHeaderKey = "X-Auth-Token-Timestamp"

    override fun addConnectivityHeaders(chain: Interceptor.Chain, request: Request, requestBuilder: Request.Builder): Request {
        val url = request.url()
        return addHeaders(request, requestBuilder, url).build()
    }

    private fun addHeaders(request: Request, requestBuilder: Request.Builder, url: HttpUrl): Request.Builder {
        // Uses addHeader, which appends, so an existing device-id header on the builder stays and
        // a second one is added.
        requestBuilder.addHeader(userIdHeaderKey, AppManager.getInstance().uuid)

        // The token and timestamp headers are added together, and only when a token can be created
        // for this request; otherwise only the device id is sent.
        AuthenticationTokenCreator.create(request)?.let {
            requestBuilder
                    .addHeader(tokenHeaderKey, it.token)
                    .addHeader(tokenTimestampHeaderKey, it.tokenTimestamp)
        }

        return requestBuilder
    }
}
