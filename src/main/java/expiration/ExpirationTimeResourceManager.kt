package expiration

/**
 * Implemented by AndroidExpirationTimeResourceManager: the texts of a download's remaining time.
 */
interface ExpirationTimeResourceManager {
    fun formatShortDuration(hours: Long): String

    fun formatRelativeDuration(minutes: Long): String

    fun getDisplayName(): String

    fun formatLongDuration(days: Long): String
}
