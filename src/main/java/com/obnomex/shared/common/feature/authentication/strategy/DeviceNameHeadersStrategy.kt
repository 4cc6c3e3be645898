/*
 * Sends the device name as a header after replacing every character outside printable ASCII or tab
 * with a space.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import headers.HeadersStrategy
import javax.inject.Inject
import app.account.DeviceNameProvider
import okhttp3.Request.Builder
import okhttp3.Request
import response.CallServiceResponse

class DeviceNameHeadersStrategy @Inject constructor(
    private val provider: DeviceNameProvider,
) : HeadersStrategy {

    override fun onResponse(responseExtension: CallServiceResponse) {
        // no-op
    }

    /**
     * If okhttp still rejects the header, the IllegalArgumentException is swallowed and false is
     * returned instead of propagating.
     */
    override fun addHeaders(request: Request, requestBuilder: Request.Builder): Boolean =
        try {
            requestBuilder.addHeader("X-Auth-Device-Name", replaceForbiddenCharacters(provider.deviceName.value))
            true
        } catch (e: IllegalArgumentException) {
            false
        }

    /**
     * Works per UTF-16 char and keeps the length. "Café" becomes "Caf ", and an emoji, being two
     * chars, becomes two spaces.
     */
    private fun replaceForbiddenCharacters(value: String) =
        value
            .map {
                if ((it in ' '..'~') || it == '\t') {
                    it
                } else {
                    ' '
                }
            }
            .joinToString(separator = "")
}
