/*
 * Converts HeartbeatSessionResponse to and from JSON using the camelCase key sessionId, the same
 * spelling as the property. Reading skips every other key and fails if sessionId is absent or
 * null; if it repeats, the last value wins. Writing produces a one-key object and refuses a null
 * value.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartbeatSessionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

    private val sessionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun toString(): String = "GeneratedJsonAdapter(HeartbeatSessionResponse)"

    override fun fromJson(reader: JsonReader): HeartbeatSessionResponse {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any JSON string is accepted here, including an empty one; only null is rejected.
                0 -> sessionId = sessionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeartbeatSessionResponse(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    /**
     * Without a nullSafe wrapper, passing null throws NullPointerException instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: HeartbeatSessionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        sessionIdAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }
}
