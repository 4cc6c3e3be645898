package fr.m6.m6replay.feature.premium.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

class DateAdapter {

    /**
     * Whole seconds become millis, so 90 becomes 90_000.
     */
    @FromJson
    @DateInSeconds
    fun fromJson(dateInSeconds: Int): Long {
        // Stored in JSON as a date in seconds
        return TimeUnit.SECONDS.toMillis(dateInSeconds.toLong())
    }

    /**
     * Sub-second millis are truncated, so 1_500 becomes 1, and toInt wraps values past the Int
     * range.
     */
    @ToJson
    fun toJson(@DateInSeconds dateInMillis: Long): Int {
        // Stored in App as a date in millis, convert to seconds
        return TimeUnit.MILLISECONDS.toSeconds(dateInMillis).toInt()
    }
}
