/*
 * Converts ConcurrentStreamLimit to and from JSON with Moshi, mapping the keys allowed and
 * error_code onto its two properties. Reading walks the object once, and the boolean and string
 * adapters, fetched from the Moshi instance at construction, parse the values. The result is built
 * only after endObject, so a missing key or a JSON null throws instead of yielding an object.
 * Writing emits both keys in a fixed order and rejects a null value.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConcurrentStreamLimitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConcurrentStreamLimit>() {

    private val options: JsonReader.Options = JsonReader.Options.of("allowed", "error_code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "allowed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun toString(): String = "GeneratedJsonAdapter(ConcurrentStreamLimit)"

    override fun fromJson(reader: JsonReader): ConcurrentStreamLimit {
        // Nullable locals record whether a key was seen; if a key repeats, the later value
        // overwrites the earlier one.
        var allowed: Boolean? = null
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; for
            // {"allowed":true,"x":1,"error_code":"E"} it yields 0, -1, 1 in turn.
            when (reader.selectName(options)) {
                0 -> allowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowed", "allowed",
                        reader)
                1 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code",
                        reader)
                -1 -> {
                    // Unknown keys and their values, including nested objects, are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConcurrentStreamLimit(
                allowed = allowed ?: throw Util.missingProperty("allowed", "allowed", reader),
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConcurrentStreamLimit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowed")
        booleanAdapter.toJson(writer, value.allowed)
        writer.name("error_code")
        stringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }
}
