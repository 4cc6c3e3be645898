package fr.m6.m6replay.feature.rating.domain.helper

/**
 * Keeps when the app last asked the user for a rating (AndroidAppRatingPreferencesHelper).
 */
interface AppRatingPreferencesHelper {
    fun getLastRequestTimestamp(): Long
    fun setLastRequestTimestamp(timestamp: Long)
}
