package com.obnomex.shared.common.feature.offline.status.model

import bh0.n_2
import bh0.s_2

/**
 * status is required in the JSON; a missing message falls back to an empty string.
 */
@s_2(generateAdapter = true)
data class UsersDownloadApiError(
    @n_2(name = "status") val status: Long,
    @n_2(name = "message") val message: String = ""
)
