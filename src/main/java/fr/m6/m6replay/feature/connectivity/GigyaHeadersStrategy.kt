/*
 * While gigyaManager reports a connection, signs requests with the account's signature and
 * signature-timestamp headers; otherwise it hands the request to the wrapped next strategy. A
 * request is signed only when it carries gigya-marker or already has the signature header. Before
 * signing, account info is refreshed; then the account's fields are copied into headers and the
 * marker is stripped.
 */
package fr.m6.m6replay.feature.connectivity

import fr.m6.m6replay.feature.platform.PlatformHeadersLocator
import fr.m6.m6replay.manager.M6GigyaManager
import fr.m6.m6replay.model.account.M6Account
import okhttp3.Interceptor
import okhttp3.Request

class GigyaHeadersStrategy(private val gigyaManager: M6GigyaManager, private val next: AuthenticationHeadersStrategy) : AuthenticationHeadersStrategy {

    val tokenHeaderKey = "X-Auth-gigya-signature"
    val tokenTimestampHeaderKey = "X-Auth-gigya-signature-Timestamp"

    override fun addConnectivityHeaders(chain: Interceptor.Chain, oldRequest: Request, requestBuilder: Request.Builder): Request {
        if (isConnected()) {
            if (shouldAddHeaders(oldRequest)) {
                // Potentially request the latest account info before signing
                updateAccountInfoIfNeeded()

                val account = gigyaManager.account
                addHeaders(requestBuilder, account)

                return requestBuilder.build()
            }

            // Connected but not eligible: the request goes on unchanged with its marker kept, and
            // next is not consulted.
            return oldRequest
        } else {
            return next.addConnectivityHeaders(chain, oldRequest, requestBuilder)
        }
    }

    private fun isConnected() = gigyaManager.isConnected

    /**
     * Parsed as (singleton connected && no connected IPTV provider && marker present) || signature
     * header present. A request that already holds the signature header is therefore re-signed
     * even while the platform provider is connected.
     */
    private fun shouldAddHeaders(request: Request)
            = M6GigyaManager.getInstance().isConnected && (PlatformHeadersLocator.headersStrategy?.provider == null || !PlatformHeadersLocator.headersStrategy!!.provider!!.isConnected) && hasGigyaMarker(request) || hasGigyaHeaders(request)

    private fun hasGigyaMarker(request: Request)
            = request.headers("gigya-marker").size > 0

    private fun hasGigyaHeaders(request: Request)
            = request.headers(tokenHeaderKey).size > 0

    /**
     * header() replaces any existing value, so re-signing leaves a single signature and a single
     * timestamp.
     */
    private fun addHeaders(requestBuilder: Request.Builder, account: M6Account): Request.Builder
            = requestBuilder
            .removeHeader("gigya-marker")
            .header(tokenTimestampHeaderKey, account.signatureTimestamp)
            .header(tokenHeaderKey, account.uidSignature)

    /**
     * Returns false when there is no account; the caller ignores the result and only relies on the
     * refresh happening before the account is read.
     */
    private fun updateAccountInfoIfNeeded(): Boolean
            = gigyaManager.account?.let { gigyaManager.updateAccountInfoIfNeeded(it) } ?: false
}
