/*
 * Defines a Moshi adapter that reads JSON numbers as epoch milliseconds into Instant and writes
 * them back, so 1500 maps to 1.5 seconds after the epoch.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.Instant

class LongInstantJsonAdapter {

    @FromJson
    fun fromJson(timestampMillis: Long): Instant {
        return Instant.ofEpochMilli(timestampMillis)
    }

    @ToJson
    fun toJson(instant: Instant): Long {
        // Any precision finer than a millisecond is dropped on output.
        return instant.toEpochMilli()
    }
}
