/*
 * Adds Gigya account headers to a request while the user is connected, and otherwise passes the
 * request to the next strategy in the chain. When connected, it first asks the manager to refresh
 * the account info, then reads the account again so the headers use the refreshed uid, signature
 * and timestamp.
 */
package fr.m6.m6replay.feature.authentication

import fr.m6.m6replay.manager.M6GigyaManager
import fr.m6.m6replay.model.account.M6Account
import okhttp3.Interceptor
import okhttp3.Request

class GigyaHeadersStrategy(private val gigyaManager: M6GigyaManager,
                           private val next: AuthenticationHeadersStrategy) : AuthenticationHeadersStrategy {

    private val userIdHeaderKey = "X-Auth-gigya-uid"
    private val tokenHeaderKey = "X-Auth-gigya-signature"
    private val tokenTimestampHeaderKey = "X-Auth-gigya-signature-Timestamp"

    override fun addConnectivityHeaders(chain: Interceptor.Chain, request: Request, requestBuilder: Request.Builder): Request {
        return if (isConnected()) {
            updateAccountInfoIfNeeded()

            val account = gigyaManager.account
            addHeaders(requestBuilder, account).build()
        } else {
            // When disconnected, the whole job goes to the next strategy, which gets the same
            // builder.
            next.addConnectivityHeaders(chain, request, requestBuilder)
        }
    }

    private fun isConnected(): Boolean {
        return gigyaManager.isConnected
    }

    private fun addHeaders(requestBuilder: Request.Builder, account: M6Account): Request.Builder {
        // Uses header, which replaces any existing value under each key instead of adding a
        // duplicate.
        return requestBuilder
                .header(userIdHeaderKey, account.uid)
                .header(tokenTimestampHeaderKey, account.signatureTimestamp)
                .header(tokenHeaderKey, account.uidSignature)
    }

    private fun updateAccountInfoIfNeeded(): Boolean {
        var hasChanged = false
        val account = gigyaManager.account
        // With no account there is nothing to refresh, so it returns false.
        if (account != null) {
            hasChanged = gigyaManager.updateAccountInfoIfNeeded(account)
        }
        return hasChanged
    }
}
