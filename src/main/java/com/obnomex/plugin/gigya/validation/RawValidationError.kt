/*
 * Holds one validation error decoded by Moshi: a required integer code plus an optional field name
 * and message.
 */
package com.obnomex.plugin.gigya.validation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Locale

@JsonClass(generateAdapter = true)
data class RawValidationError(
    @Json(name = "errorCode")
    val errorCode: Int,
    @Json(name = "fieldName")
    val fieldName: String?,
    @Json(name = "message")
    val errorMessage: String?
) {

    /**
     * Only the two strings are lowercased, so filter must already be lowercase: fieldName "Email"
     * matches "email" but not "Email"; null strings never match.
     */
    fun matchesFilter(filter: String) =
        fieldName?.lowercase(Locale.US)?.contains(filter) == true ||
                errorMessage?.lowercase(Locale.US)?.contains(filter) == true
}
