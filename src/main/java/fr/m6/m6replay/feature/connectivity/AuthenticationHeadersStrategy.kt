/*
 * Contract: fill the supplied builder with authentication headers and return the request to send.
 */
package fr.m6.m6replay.feature.connectivity

import okhttp3.Interceptor
import okhttp3.Request

interface AuthenticationHeadersStrategy {
    fun addConnectivityHeaders(chain: Interceptor.Chain, oldRequest: Request, requestBuilder: Request.Builder): Request
}
