/*
 * Moshi converts Instant to and from its ISO-8601 text form with Instant.parse and toString;
 * malformed text makes parse throw.
 */
package fr.m6.m6replay.parser.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

class InstantJsonAdapter {
    @FromJson
    fun fromJson(instantJson: String): Instant = Instant.parse(instantJson)

    @ToJson
    fun toJson(instant: Instant): String = instant.toString()
}
