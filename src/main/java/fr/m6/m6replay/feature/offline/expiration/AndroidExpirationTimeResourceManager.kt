/*
 * Supplies the expiration texts from Android string and plural resources through the injected
 * Context.
 */
package fr.m6.m6replay.feature.offline.expiration

import android.content.Context
import expiration.ExpirationTimeResourceManager
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidExpirationTimeResourceManager @Inject constructor(
    val context: Context
) : ExpirationTimeResourceManager {
    /**
     * hours.toInt() selects the plural form and hours fills the placeholder, so a count of 1 and a
     * count of 5 can read differently.
     */
    override fun formatShortDuration(hours: Long): String =
        context.resources.getQuantityString(R.plurals.download_expirationHours_message, hours.toInt(), hours)

    override fun formatRelativeDuration(minutes: Long): String =
        context.resources.getQuantityString(R.plurals.download_expirationMinutes_message, minutes.toInt(), minutes)

    override fun getDisplayName(): String = context.getString(R.string.download_expirationExpired_message)
    /**
     * Days use a plain string and not a plural, so the wording does not change with the count.
     */
    override fun formatLongDuration(days: Long): String = context.getString(R.string.download_expirationDays_message, days)
}
