/*
 * Converts HeartbeatData to and from a JSON object with one required key, "session". The nested
 * object is handled by a HeartbeatSessionData adapter obtained from the Moshi instance. fromJson
 * skips unknown keys and throws when "session" is missing or null. toJson writes the single key.
 */
package com.obnomex.feature.player.domain.heartbeat.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatDataJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("session")

    /**
     * Obtained once and reused by both directions. It delegates the nested object's field rules to
     * the session adapter.
     */
    private val sessionDataAdapter: JsonAdapter<HeartbeatSessionData> =
        moshi.adapter(
            HeartbeatSessionData::class.java,
            emptySet(),
            "session",
        )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("HeartbeatData").append(')')
    }

    override fun fromJson(reader: JsonReader): HeartbeatData {
        var session: HeartbeatSessionData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws. If "session" repeats, the last value wins.
                0 -> session = sessionDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("session", "session", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Throws only after the object is fully read, when no "session" key appeared.
        return HeartbeatData(
            session = session ?: throw Util.missingProperty("session", "session", reader),
        )
    }

    /**
     * A null value throws. Callers needing null support must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: HeartbeatData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("session")
        sessionDataAdapter.toJson(writer, value_.session)
        writer.endObject()
    }
}
