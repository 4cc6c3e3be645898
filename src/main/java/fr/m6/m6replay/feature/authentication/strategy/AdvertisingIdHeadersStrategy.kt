/*
 * Adds one header to each authorized request whose value is a JSON object built from the
 * advertising id reader's current state. The state is read again on every authorize call, and
 * execute does nothing, so this strategy never reports a result by itself.
 */
package fr.m6.m6replay.feature.authentication.strategy

import advertising.AdvertisingIdReader
import advertising.AdvertisingIdState
import app.auth3.AuthenticationStrategy
import okhttp3.Request
import org.json.JSONObject
import javax.inject.Inject

class AdvertisingIdHeadersStrategy @Inject constructor(
    private val advertisingIdSupplier: AdvertisingIdReader
) : AuthenticationStrategy {

    override fun execute(callback: AuthenticationStrategy.Callback) = Unit

    override fun authorize(
        request: Request,
        builder: Request.Builder
    ): Boolean = JSONObject()
        .apply {
            val advertisingIdState = advertisingIdSupplier.read()
            (advertisingIdState as? AdvertisingIdState.Available)?.id?.let {
                // For an Available state with id abc, the header value holds google_advertising_id
                // abc and os_consent true.
                put("google_advertising_id", it)
                put("os_consent", true)
            } ?: run {
                put("google_advertising_id", "0")
                put("os_consent", false)
            }
        }
        .let { builder.addHeader(HEADER_KEY, it.toString()) }
        .let { true }

    private companion object {
        private const val HEADER_KEY = "X-Auth-additional-ad-ids"
    }
}
