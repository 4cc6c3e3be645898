/*
 * Sends the device name as a header after replacing each character outside printable ASCII (0x20
 * to 0x7E), other than tab, with a space.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.auth3.AuthenticationStrategy
import okhttp3.Request
import app.account.DeviceNameProvider
import javax.inject.Inject

class DeviceNameHeadersStrategy @Inject constructor(
    private val provider: DeviceNameProvider
) : AuthenticationStrategy {

    override fun execute(callback: AuthenticationStrategy.Callback) = Unit

    override fun authorize(
        request: Request,
        builder: Request.Builder
    ): Boolean = try {
        // OkHttp's addHeader throws IllegalArgumentException for characters it rejects in values;
        // for example, an accented é (code 0xE9) becomes a space here.
        builder.addHeader(HEADER_KEY, provider
            .getDeviceName()
            .map { if (it.code in (0x20..0x7E) || it == '\t') it else ' ' }
            .joinToString(separator = "")
        )
        true
    } catch (e: IllegalArgumentException) {
        false
    }

    private companion object {
        const val HEADER_KEY = "X-Auth-Device-Name"
    }
}
