/*
 * Converts between HeartbeatV2Data and a JSON object with the single key session, whose contents
 * are handled by the HeartbeatV2SessionData adapter that Moshi supplies. Reading requires that key
 * with a non-null value and skips any other keys. Writing rejects a null value instead of emitting
 * JSON null.
 */
package fr.m6.m6replay.helper.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [HeartbeatV2Data].
 */
internal class HeartbeatV2DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartbeatV2Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("session")

    private val sessionAdapter: JsonAdapter<HeartbeatV2SessionData> = moshi.adapter<HeartbeatV2SessionData>(
        HeartbeatV2SessionData::class.java,
        emptySet(),
        "session"
    )

    override fun fromJson(reader: JsonReader): HeartbeatV2Data {
        var _session: HeartbeatV2SessionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for session and -1 for any other name, which it leaves unread, so
            // the -1 branch must skip the name before its value.
            when (reader.selectName(options)) {
                0 -> _session = sessionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("session", "session", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared reaches here as null and fails as a missing property, while an
        // explicit null has already failed inside the loop.
        return HeartbeatV2Data(
            session = _session ?: throw Util.missingProperty("session", "session", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HeartbeatV2Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        sessionAdapter.toJson(writer, value.session)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("HeartbeatV2Data").append(")")
    }
}
