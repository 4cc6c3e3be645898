package com.obnomex.component.account.domain.user.data.api

import r10.r_2

/**
 * The wrapper and the nested Error each have an adapter class in this package, and every field is
 * required there.
 */
@r_2(generateAdapter = true)
data class DeleteAccountApiError(
    val error: Error
) {
    @r_2(generateAdapter = true)
    data class Error(
        val status: Int,
        val message: String
    )
}
