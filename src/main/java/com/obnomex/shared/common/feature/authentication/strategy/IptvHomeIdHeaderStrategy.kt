/*
 * Adds home-scoped authentication headers from the IptvAccountProvider, blocking on the IO
 * dispatcher while it looks up a home id. When an id exists, it sends that id with an HMAC-SHA256
 * token over the home id and the current minute, plus the timestamp in epoch seconds. Without a
 * home id the request passes through with none of these headers.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import fr.m6.m6replay.feature.authentication.AuthenticationToken
import com.obnomex.component.account.domain.pairing.AuthenticationTokenFactory
import com.obnomex.utils.coroutines.DispatcherProvider
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import headers.HeadersStrategy
import fr.m6.m6replay.feature.platform.IptvAccountProvider
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Request.Builder
import okhttp3.Request
import response.CallServiceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the home id headers, with their authentication token, when the account provider has a home id.
 */
class IptvHomeIdHeaderStrategy @Inject constructor(
        private val accountProvider: IptvAccountProvider,
        private val authenticationTokenFactory: AuthenticationTokenFactory,
        private val dispatcherProvider: DispatcherProvider
) : HeadersStrategy {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onResponse(callServiceResponse: CallServiceResponse) {
        //no-op
    }

    override fun addHeaders(request: Request, requestBuilder: Request.Builder): Boolean {
        // runBlocking holds the calling thread until the lookup and header writes on the IO
        // dispatcher finish, so the headers are in the builder before addHeaders returns.
        runBlocking(dispatcherProvider.io) {
            val homeId = accountProvider.getBackStageProviderIdentifier()

            // A null id adds none of the three headers, yet the method still returns true.
            if (homeId != null) {
                requestBuilder.addHeader("X-Auth-home-id", homeId)
                // Same signing scheme as DeviceIdHeadersStrategy, but the message starts with the
                // home id: for "H1" at minute 28,333,334 the signed bytes are "H128333334".
                val requestTime = authenticationTokenFactory.getRequestTime()
                val referenceDate = createReferenceDate(requestTime, homeId)
                val authenticationToken = AuthenticationToken(
                        referenceDate.hmacSha256(authenticationTokenFactory.authenticationTokenConfig.secretKey).hex(),
                        requestTime.epochSecond.toString()
                )

                requestBuilder.addHeader("X-Auth-home-token", authenticationToken.token)
                requestBuilder.addHeader("X-Auth-home-token-timestamp", authenticationToken.timestamp)
            }
        }
        return true
    }

    /**
     * Truncates seconds to whole minutes, so requests from 1,700,000,040 through 1,700,000,099 all
     * sign minute 28,333,334 and share one token.
     */
    private fun timeSinceEpoch(authenticationTokenRequestTime: Instant): Long {
        val millisSinceEpoch = authenticationTokenRequestTime.epochSecond
        return millisSinceEpoch / 60
    }

    /**
     * Returns the UTF-8 bytes of the HomeId followed by the time in minutes since epoch
     */
    private fun createReferenceDate(authenticationTokenRequestTime: Instant, homeId: String): ByteString {
        val timeSinceEpoch = timeSinceEpoch(authenticationTokenRequestTime)

        return (homeId + timeSinceEpoch).encodeUtf8()
    }
}
