package fr.m6.m6replay.feature.premium.data.mirotra.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

/**
 * Error codes, each paired with the raw string it matches in JSON. The nested Adapter looks up raw
 * strings in a companion map keyed by rawName and turns any unmatched string into UNKNOWN. It
 * writes a code back by its enum name, which equals rawName for every entry.
 */
@JsonClass(generateAdapter = false)
enum class MiroTraErrorCode(val rawName: String) {
	ERR_USAGE_EXPIRED("ERR_USAGE_EXPIRED"),
	ERR_USAGE_TOO_EARLY("ERR_USAGE_TOO_EARLY"),
	ERR_CONSUMED("ERR_CONSUMED"),
	ERR_INVALID("ERR_INVALID"),
	ERR_REVOKED("ERR_REVOKED"),
	ERR_LIMIT_REACHED("ERR_LIMIT_REACHED"),
	ERR_COUPON_NOT_FOUND("ERR_COUPON_NOT_FOUND"),
	ERR_COUPON_CODE_INVALID("ERR_COUPON_CODE_INVALID"),
	ERR_CANNOT_BE_CONSUMED("ERR_CANNOT_BE_CONSUMED"),
	UNKNOWN("UNKNOWN");

	class Adapter {
		@FromJson
		fun fromJson(value: String): MiroTraErrorCode = map[value] ?: UNKNOWN

		@ToJson
		fun toJson(error: MiroTraErrorCode): String = error.name
	}

	private companion object {
		val map = values().associateBy { it.rawName }
	}
}
