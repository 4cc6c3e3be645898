/*
 * Lets Moshi convert between Instant and JSON numbers that hold whole seconds since the Unix
 * epoch.
 */
package com.obnomex.utils.json.adapters

import java.time.Instant
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * A [JsonAdapter] for [java.time.Instant].
 * Deserialize a UNIX timestamp into an [Instant].
 */
class InstantUnixTimestampJsonAdapter : JsonAdapter<Instant>() {
    /**
     * A JSON 90 becomes 90 seconds after the epoch. nextLong throws on null or fractional input
     * rather than returning null.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): Instant = Instant.ofEpochSecond(reader.nextLong())

    @ToJson
    override fun toJson(writer: JsonWriter, instant: Instant?) {
        // Only whole seconds are written, so nanoseconds are dropped. A null instant passes null
        // to the writer.
        writer.value(instant?.epochSecond)
    }
}
