/*
 * Holds one validation error decoded from JSON (a code, an optional field name and an optional
 * message) and tests it against a text query.
 */
package com.sollevia.gigya

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class RawValidationError(
    @Json(name = "errorCode") val errorCode: Int,
    @Json(name = "fieldName") val fieldName: String?,
    @Json(name = "message") val errorMessage: String?
) {
    /**
     * Returns true if either the field name or the message contains query after being lowercased
     * with Locale.US; query itself is compared as given, and null fields never match.
     */
    fun matchesFieldOrMessage(query: String): Boolean {
        if (fieldName?.lowercase(Locale.US)?.contains(query) == true) return true
        if (errorMessage?.lowercase(Locale.US)?.contains(query) == true) return true
        return false
    }
}
