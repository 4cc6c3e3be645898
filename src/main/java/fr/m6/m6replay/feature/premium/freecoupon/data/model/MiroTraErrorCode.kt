/*
 * Lists the error codes the coupon API reports, with a Moshi adapter mapping the wire string to a
 * constant and back.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
enum class MiroTraErrorCode(private val rawName: String) {
    ERR_USAGE_EXPIRED("ERR_USAGE_EXPIRED"),
    ERR_USAGE_TOO_EARLY("ERR_USAGE_TOO_EARLY"),
    ERR_CONSUMED("ERR_CONSUMED"),
    ERR_INVALID("ERR_INVALID"),
    ERR_REVOKED("ERR_REVOKED"),
    ERR_LIMIT_REACHED("ERR_LIMIT_REACHED"),
    ERR_COUPON_NOT_FOUND("ERR_COUPON_NOT_FOUND"),
    ERR_COUPON_CODE_INVALID("ERR_COUPON_CODE_INVALID"),
    ERR_CANNOT_BE_CONSUMED("ERR_CANNOT_BE_CONSUMED"),
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        /**
         * Keyed by rawName. Each rawName equals its constant's name, so the toJson output decodes
         * back to the same constant.
         */
        private val map = values().associateBy(MiroTraErrorCode::rawName)
    }

    class Adapter {
        /**
         * Any string not in the map decodes as UNKNOWN instead of failing.
         */
        @FromJson
        fun fromJson(value: String) = map[value] ?: UNKNOWN

        @ToJson
        fun toJson(error: MiroTraErrorCode) = error.name
    }
}
