package fr.m6.m6replay.feature.premium.data.mirotra.model

import com.squareup.moshi.JsonClass

/**
 * Parsed API error body whose fields are all nullable, so absent keys still decode.
 */
@JsonClass(generateAdapter = true)
data class MiroTraApiError(
	val code: MiroTraErrorCode?,
	val message: String?,
	val reasons: List<String>?
)
