/*
 * Adds advertising-id headers to outgoing requests. Each call reads the current advertising id and
 * always sends a JSON header describing it. The two external-id headers are added only when an id
 * exists. Responses are ignored.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import advertising.AdvertisingIdReader as AdvertisingIdSupplier
import headers.HeadersStrategy
import javax.inject.Inject
import org.json.JSONObject
import okhttp3.Request.Builder
import okhttp3.Request
import response.CallServiceResponse

class AdvertisingIdHeadersStrategy @Inject constructor(
    private val advertisingIdSupplier: AdvertisingIdSupplier
) : HeadersStrategy {

    override fun onResponse(callServiceResponse: CallServiceResponse) {
        // do nothing
    }

    override fun addHeaders(request: Request, requestBuilder: Request.Builder): Boolean {
        val advertisingId = advertisingIdSupplier.getAdvertisingId()

        // With id "abc" the object holds google_advertising_id "abc" and os_consent true. With a
        // null id it holds google_advertising_id "0" and os_consent false.
        val additionalAdIds = JSONObject().apply {
            // The let block ends in put, which returns the non-null JSONObject, so the elvis
            // branch runs only when the id itself is null.
            advertisingId.id?.let {
                put(ADVERTISING_ID_ADDITIONAL_ID_KEY, it)
                put(OS_CONSENT_ADDITIONAL_ID_KEY, true)
            } ?: put(ADVERTISING_ID_ADDITIONAL_ID_KEY, ADVERTISING_ID_LIMITED_AD_TRACKING_VALUE)
                .also {
                    put(OS_CONSENT_ADDITIONAL_ID_KEY, false)
                }
        }.toString()

        requestBuilder.addHeader(ADDITIONAL_AD_IDS_HEADER_KEY, additionalAdIds)
        // The limited-tracking value "0" never reaches these headers; they are written only for a
        // real id.
        advertisingId.id?.let {
            requestBuilder.addHeader(EXTERNAL_AD_ID_HEADER_KEY, it)
            requestBuilder.addHeader(EXTERNAL_AD_ID_ORIGIN_HEADER_KEY, ADVERTISING_ID_ORIGIN)
        }

        // Returns true on every path that does not throw.
        return true
    }

    companion object {
        private const val ADVERTISING_ID_ADDITIONAL_ID_KEY = "google_advertising_id"
        private const val OS_CONSENT_ADDITIONAL_ID_KEY = "os_consent"
        private const val ADVERTISING_ID_LIMITED_AD_TRACKING_VALUE = "0"
        private const val ADVERTISING_ID_ORIGIN = "google_advertising_id"
        private const val ADDITIONAL_AD_IDS_HEADER_KEY = "X-Auth-additional-ad-ids"
        private const val EXTERNAL_AD_ID_HEADER_KEY = "x-external-ad-id"
        private const val EXTERNAL_AD_ID_ORIGIN_HEADER_KEY = "x-external-ad-id-origin"
    }
}
