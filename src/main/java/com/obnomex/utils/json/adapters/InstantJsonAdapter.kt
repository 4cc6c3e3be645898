/*
 * Moshi adapter converting Instant to and from ISO-8601 text; malformed strings throw
 * DateTimeParseException.
 */
package com.obnomex.utils.json.adapters

import java.time.Instant
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class InstantJsonAdapter {

    @FromJson
    fun fromJson(instantJson: String): Instant {
        return Instant.parse(instantJson)
    }

    @ToJson
    fun toJson(instant: Instant): String {
        return instant.toString()
    }
}
