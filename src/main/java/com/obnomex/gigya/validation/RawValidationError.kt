/*
 * Holds one validation error read from JSON: a required integer code plus an optional field name
 * and message, which can be searched by substring.
 */
package com.obnomex.gigya.validation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
internal data class RawValidationError(
    @Json(name = "errorCode") val errorCode: Int,
    @Json(name = "fieldName") val fieldName: String?,
    @Json(name = "message") val errorMessage: String?
) {
    /**
     * The query must already be lowercase. For example, fieldName "Email" matches "mail" but not
     * "Mail", and null texts never match.
     */
    fun matchesQuery(queryMessage: String): Boolean {
        return if (fieldName?.lowercase(Locale.US)?.contains(queryMessage) == true) {
            true
        } else {
            errorMessage?.lowercase(Locale.US)?.contains(queryMessage) == true
        }
    }
}
