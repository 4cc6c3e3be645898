/*
 * Reads and writes Live as a JSON object with startTimestamp and endTimestamp. fromJson requires
 * startTimestamp: it fails with a missing-property error when the key is absent and fails on a
 * null value as soon as that value is read. endTimestamp may be absent or null. Unknown keys are
 * skipped and a repeated key keeps its last value, while toJson writes both keys in that order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Live].
 */
public class LiveJsonAdapter(moshi: Moshi) : JsonAdapter<Live>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startTimestamp", "endTimestamp")
    /**
     * A primitive Long adapter serves the required start, while the boxed adapter below allows
     * null for the end.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTimestamp")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "endTimestamp")

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Live").append(')') }

    override fun fromJson(reader: JsonReader): Live {
        var startTimestamp: Long? = null
        var endTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> startTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTimestamp", "startTimestamp", reader
                )
                1 -> endTimestamp = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"startTimestamp":100} gives Live(100, null), while {"endTimestamp":200} alone
        // throws here because startTimestamp stayed null.
        return Live(
            startTimestamp = startTimestamp ?: throw Util.missingProperty(
                "startTimestamp", "startTimestamp", reader
            ),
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
}
