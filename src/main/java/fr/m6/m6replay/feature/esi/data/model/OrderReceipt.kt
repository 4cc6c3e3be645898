/*
 * Order receipt whose snake_case JSON keys map to orderId, partnerCode and offerCodes; all three
 * are required and non-null.
 */
package fr.m6.m6replay.feature.esi.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderReceipt(
        @Json(name = "partner_uid")
        val orderId: String,
        @Json(name = "partner_code")
        val partnerCode: String,
        @Json(name = "external_offer_codes")
        val offerCodes: List<String>
)
