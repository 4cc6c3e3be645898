/*
 * Reads and writes Chapter as a JSON object with three required keys, tcStart, tcEnd and type,
 * using one shared Int adapter for both tc values. fromJson gathers keys in any order into
 * nullable locals and constructs the Chapter once the object ends. toJson interleaves property
 * names and values through JsonWriteHelper.
 */
package com.obnomex.component.layout.model.player

import json.JsonWriteHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.player.ChapterType

class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {

    val options = JsonReader.Options.of("tcStart", "tcEnd", "type")

    /**
     * Requested for the primitive int type; this one adapter decodes and encodes both tcStart and
     * tcEnd.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "tcStart")
    val typeAdapter: JsonAdapter<ChapterType> = moshi.adapter(ChapterType::class.java, emptySet(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Chapter)"
    }

    override fun fromJson(reader: JsonReader): Chapter {
        var tcStart: Int? = null
        var tcEnd: Int? = null
        var type: ChapterType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws unexpectedNull immediately; a
                    // duplicate key keeps its last value.
                    tcStart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcStart", "tcStart", reader)
                }
                1 -> {
                    tcEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcEnd", "tcEnd", reader)
                }
                2 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, checked in tcStart, tcEnd, type
        // order, so an object lacking both tc keys reports tcStart.
        return Chapter(
                tcStart = tcStart ?: throw Util.missingProperty("tcStart", "tcStart", reader),
                tcEnd = tcEnd ?: throw Util.missingProperty("tcEnd", "tcEnd", reader),
                        type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Chapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tcStart")
        // Writes the value, then the name of the next property
        JsonWriteHelper.writeNamedValue(value_.tcStart, intAdapter, writer, "tcEnd")
        // The last argument of each call names the property whose value the following line writes,
        // so reordering these lines would pair names with the wrong values.
        JsonWriteHelper.writeNamedValue(value_.tcEnd, intAdapter, writer, "type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
