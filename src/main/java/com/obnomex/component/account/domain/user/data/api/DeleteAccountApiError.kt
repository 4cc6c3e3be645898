/*
 * Body of a failed account-deletion response, holding an error object with a numeric status and a
 * message.
 */
package com.obnomex.component.account.domain.user.data.api

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class DeleteAccountApiError(
    val error: Error
) {
    @JsonClass(generateAdapter = true)
    data class Error(
        val status: Int,
        val message: String
    )
}
