package fr.m6.m6replay.feature.premium.data.mirotra.model

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import com.squareup.moshi.JsonClass

/**
 * Response body holding a required status string and a required MiroTra coupon.
 */
@JsonClass(generateAdapter = true)
data class MiroTraResponse(
	val status: String,
	val coupon: MiroTra
)
