/*
 * Lists coupon error codes, each tied to the raw string used in JSON. Adapter supplies the Moshi
 * @FromJson and @ToJson methods that convert between the two. Decoding looks up the rawName map,
 * so any unrecognised string becomes UNKNOWN rather than an error.
 */
package com.obnomex.feature.premium.domain.mirotra.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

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
    /**
     * Here rawName differs from the constant name: the JSON string
     * ERR_COUPON_CATEGORY_NOT_SUPPORTED decodes to ERR_NOT_SUPPORTED and encodes back to that same
     * string.
     */
    ERR_NOT_SUPPORTED("ERR_COUPON_CATEGORY_NOT_SUPPORTED"),
    UNKNOWN("UNKNOWN");

    class Adapter {
        @FromJson
        fun fromJson(value: String): MiroTraErrorCode = map[value] ?: UNKNOWN

        @ToJson
        fun toJson(error: MiroTraErrorCode): String = error.rawName
    }

    companion object {
        /**
         * The map is keyed by rawName, not by constant name; if two constants shared a rawName,
         * associateBy would keep the last one.
         */
        private val map = values().associateBy(MiroTraErrorCode::rawName)
    }
}
