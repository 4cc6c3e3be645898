package com.obnomex.utils.json.adapters

import java.time.Instant
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A [JsonAdapter] for [java.time.Instant], using the _ISO Instant_ formatter.
 * Parses ISO-8601 instants to [Instant].
 */
class InstantIsoJsonAdapter {
    /**
     * Throws DateTimeParseException on text that is not an ISO-8601 instant.
     */
    @FromJson
    fun fromJson(instantJson: String): Instant = Instant.parse(instantJson)

    /**
     * Always written in UTC, with a trailing Z.
     */
    @ToJson
    fun toJson(instant: Instant): String = instant.toString()
}
