package com.obnomex.component.layout.domain.core.model

import r10.n_2
import r10.r_2

/**
 * Neither field is nullable, so JSON lacking either one is rejected.
 */
@r_2(generateAdapter = true)
data class ApiError(
    @n_2(name = "error") val error: Int,
    @n_2(name = "message") val message: String
)
