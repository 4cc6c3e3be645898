/*
 * Error body shaped as {"error": {"status": int, "message": string}}, all fields required.
 */
package fr.m6.m6replay.feature.profiles.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileApiError(
    val error: Error
){
    @JsonClass(generateAdapter = true)
    data class Error(
        val status: Int,
        val message: String
    )
}
