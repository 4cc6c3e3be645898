package fr.m6.m6replay.component.tvprogram.data.model

/**
 * This is parsed from the error body of a failed broadcast request.
 */
data class BroadcastApiError(
        val code: Int = 0,
        val message: String? = null
)
