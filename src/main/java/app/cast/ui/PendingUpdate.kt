package app.cast.ui

/**
 * Wraps the held value so a held null differs from no pending update.
 */
data class PendingUpdate<T>(
        val value: T
)
