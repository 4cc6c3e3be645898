/*
 * Moshi adapter mapping a JSON number of epoch milliseconds to Instant and back, dropping
 * sub-millisecond precision.
 */
package com.obnomex.utils.json.adapters

import java.time.Instant
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LongInstantJsonAdapter {

    @FromJson
    fun fromJson(timestampMillis: Long): Instant {
        return Instant.ofEpochMilli(timestampMillis)
    }

    @ToJson
    fun toJson(instant: Instant): Long {
        return instant.toEpochMilli()
    }
}
