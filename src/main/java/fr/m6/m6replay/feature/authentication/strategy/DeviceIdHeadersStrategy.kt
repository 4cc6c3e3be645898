/*
 * Authorizes requests as the Device authentication type by adding the device id plus a token and
 * its timestamp derived from the outgoing request. execute does nothing and authorize always
 * returns true, so this strategy never refuses a request.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.auth3.AuthenticationStrategy
import app.auth3.HasAuthenticationType
import fr.m6.m6replay.feature.authentication.AuthenticationTokenCreator
import fr.m6.m6replay.feature.authentication.AuthenticationType
import okhttp3.Request
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import javax.inject.Inject

class DeviceIdHeadersStrategy @Inject constructor(
    private val deviceIdProvider: DeviceIdProvider
) : AuthenticationStrategy, HasAuthenticationType {

    override val authenticationType: AuthenticationType = AuthenticationType.Device

    override fun execute(callback: AuthenticationStrategy.Callback) = Unit

    override fun authorize(
        request: Request,
        builder: Request.Builder
    ): Boolean {
        // Both token fields come from this one result, so the token and timestamp headers always
        // belong together; the token is recomputed for each request.
        val token = AuthenticationTokenCreator.create(request)
        // The device id is asked of the provider on every call rather than kept in a field.
        builder.addHeader(HEADER_ID_DEVICE, deviceIdProvider.getDeviceId())
        builder.addHeader(HEADER_ID_TOKEN, token.token)
        builder.addHeader(HEADER_ID_TIMESTAMP, token.tokenTimestamp)
        return true
    }

    private companion object {
        private const val HEADER_ID_DEVICE = "X-Auth-device-id"
        private const val HEADER_ID_TOKEN = "X-Auth-Token"
        private const val HEADER_ID_TIMESTAMP = "X-Auth-Token-Timestamp"
    }
}
