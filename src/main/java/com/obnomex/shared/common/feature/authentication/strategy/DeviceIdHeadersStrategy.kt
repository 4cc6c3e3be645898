/*
 * Signs each request with a device-bound token. It joins the value of request.url.b() with the
 * request time in whole minutes and computes an HMAC-SHA256 of that with the configured key. It
 * then sends the hex digest together with the device id and the time in epoch seconds.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import fr.m6.m6replay.feature.authentication.AuthenticationToken
import com.obnomex.component.account.domain.pairing.AuthenticationTokenFactory
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import headers.HeadersStrategy
import java.time.Instant
import javax.inject.Inject
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import okhttp3.Request.Builder
import okhttp3.Request
import response.CallServiceResponse

class DeviceIdHeadersStrategy @Inject constructor(
        private val deviceIdProvider: DeviceIdProvider,
        private val authenticationTokenFactory: AuthenticationTokenFactory
) : HeadersStrategy {

    override fun onResponse(callServiceResponse: CallServiceResponse) {
        // do nothing
    }

    override fun addHeaders(request: Request, requestBuilder: Request.Builder): Boolean {
        // One Instant feeds both the signed minute count and the timestamp header, so both
        // describe the same moment.
        val requestTime = authenticationTokenFactory.getRequestTime()
        val referenceDate = createReferenceDate(requestTime, request.url.b())
        // HMAC of the reference date with the platform key, as hex
        val authenticationToken = AuthenticationToken(
                referenceDate.hmacSha256(authenticationTokenFactory.authenticationTokenConfig.secretKey).hex(),
                requestTime.epochSecond.toString()
        )

        // okhttp's addHeader throws IllegalArgumentException for characters it rejects, and
        // nothing here catches it.
        requestBuilder.addHeader("X-Auth-device-id", deviceIdProvider.getDeviceId())
        requestBuilder.addHeader("X-Auth-Token", authenticationToken.token)
        requestBuilder.addHeader("X-Auth-Token-Timestamp", authenticationToken.timestamp)
        return true
    }

    /**
     * Integer division truncates, so epochSecond 1,700,000,040 and 1,700,000,059 both give
     * 28,333,334.
     */
    private fun timeSinceEpoch(requestTime: Instant): Long {
        val millisSinceEpoch = requestTime.epochSecond
        return millisSinceEpoch / 60
    }

    /**
     * Appends the minute count as decimal text: "x" at minute 28,333,334 yields the UTF-8 bytes of
     * "x28333334".
     */
    private fun createReferenceDate(requestTime: Instant, available_check_host_entry: String): ByteString {
        val timeSinceEpoch = timeSinceEpoch(requestTime)

        return (available_check_host_entry + timeSinceEpoch).encodeUtf8()
    }
}
