/*
 * Converts Live to and from JSON. fromJson reads the two timestamps into nullable locals and skips
 * unknown keys. After the object closes, it requires only startTimestamp; endTimestamp stays null
 * when it is absent or null.
 */
package com.obnomex.component.layout.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveJsonAdapter(moshi: Moshi) : JsonAdapter<Live>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startTimestamp", "endTimestamp")

    /**
     * Used for the required startTimestamp; a null result becomes an unexpectedNull error below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "startTimestamp")

    /**
     * Boxed Long adapter, so endTimestamp may hold an explicit JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType,
            emptySet(), "endTimestamp")

    override fun fromJson(reader: JsonReader): Live {
        var startTimestamp: Long? = null
        var endTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startTimestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTimestamp", "startTimestamp", reader)
                1 -> endTimestamp = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"startTimestamp":10} gives Live(10, null), while {"endTimestamp":20} throws
        // the missingProperty error for startTimestamp.
        return Live(
                startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp",
                        "startTimestamp", reader),
                endTimestamp = endTimestamp
        )
    }

    /**
     * Writes both keys every time, including endTimestamp when it is null.
     */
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

    override fun toString(): String = "GeneratedJsonAdapter(Live)"
}
