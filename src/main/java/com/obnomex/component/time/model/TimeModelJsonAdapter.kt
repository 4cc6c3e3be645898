/*
 * Converts TimeModel to and from a JSON object whose only recognised key is "timestamp", handing
 * the number itself to Moshi's primitive long adapter. Reading walks the object's names, keeps the
 * timestamp and skips every other name and its value. Writing emits that single field.
 */
package com.obnomex.component.time.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeModelJsonAdapter(moshi: Moshi) : JsonAdapter<TimeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
            "timestamp")
    override fun fromJson(reader: JsonReader): TimeModel {
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "timestamp" and -1 for any other name. For example,
            // {"timestamp":5,"x":1} yields TimeModel(5) after skipping "x", and a repeated key
            // keeps the last value read.
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here, while an explicit null has already thrown during the read.
        return TimeModel(timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TimeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(TimeModel)", which is 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TimeModel").append(')')
    }
}
