/*
 * Maps a Live to and from a JSON object with keys startTimestamp and endTimestamp. The start is
 * required and non-null, while the end may be null or absent. Decoding collects values into locals
 * and checks the required one only after the closing brace.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class LiveJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Live>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("startTimestamp", "endTimestamp")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "startTimestamp")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "endTimestamp")

    override fun fromJson(reader: JsonReader): Live {
        reader.beginObject()
        var startTimestamp: Long? = null
        var endTimestamp: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once with unexpectedNull, which differs from the
                    // missingProperty error thrown later when the key never appears.
                    startTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startTimestamp",
                            "startTimestamp",
                            reader
                    )
                }
                1 -> {
                    // Uses the object Long adapter, so both a null and an absent key leave
                    // endTimestamp null.
                    endTimestamp = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"endTimestamp": 5} throws missingProperty for startTimestamp, while
        // {"startTimestamp": 5} builds Live(5, null).
        return Live(
                startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp", "startTimestamp", reader),
                endTimestamp = endTimestamp
        )
    }

    override fun toJson(writer: JsonWriter, value: Live?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTimestamp")
        longAdapter.toJson(writer, value.startTimestamp)
        writer.name("endTimestamp")
        nullableLongAdapter.toJson(writer, value.endTimestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Live)"
    }
}
