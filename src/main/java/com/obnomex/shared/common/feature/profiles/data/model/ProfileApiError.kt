/*
 * Shape of an error body, {"error": {"status": ..., "message": ...}}, in which both inner fields
 * are required.
 */
package com.obnomex.shared.common.feature.profiles.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileApiError(val error: Error) {

    @JsonClass(generateAdapter = true)
    data class Error(val status: Int, val message: String)
}
