package fr.m6.m6replay.feature.premium.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

class NullableDateAdapter {

    /**
     * A JSON null stays null rather than becoming 0, and 90 becomes 90_000.
     */
    @FromJson
    @DateInSeconds
    fun fromJson(dateInSeconds: Int?): Long? {
        // Stored in JSON as a date in seconds
        return dateInSeconds?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
    }

    /**
     * Null is written back as null, and millis are truncated to seconds as in DateAdapter.
     */
    @ToJson
    fun toJson(
        @DateInSeconds dateInMillis: Long?
    ): Int? {
        // Stored in App as a date in millis, convert to seconds
        return dateInMillis?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
    }
}
