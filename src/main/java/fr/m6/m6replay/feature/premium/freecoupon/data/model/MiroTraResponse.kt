/*
 * Pairs the status string with the coupon returned by a lookup; both fields are required.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.model

import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.premium.mirotra.domain.model.MiroTra

@JsonClass(generateAdapter = true)
data class MiroTraResponse(val status: String, val coupon: MiroTra)
