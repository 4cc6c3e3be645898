/*
 * Converts Chapter to and from JSON with Moshi, mapping the JSON keys tcStart and tcEnd onto the
 * properties tcStartInSeconds and tcEndInSeconds. fromJson collects values into locals while
 * scanning the object and then builds the Chapter. toJson writes all four keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {

    /**
     * Positions here are the indices that selectName returns, so "tcEnd" maps to branch 1 and
     * "title" to branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tcStart", "tcEnd", "type", "title")

    /**
     * One Int adapter serves both timecodes.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tcStartInSeconds")

    private val typeAdapter: JsonAdapter<ChapterType> = moshi.adapter(ChapterType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Chapter {
        var tcStartInSeconds: Int? = null
        var tcEndInSeconds: Int? = null
        var type: ChapterType? = null
        var title: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages carry both the Kotlin property name and the JSON key, because the
                // two differ for the timecodes.
                0 -> tcStartInSeconds =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcStartInSeconds", "tcStart", reader)
                1 -> tcEndInSeconds =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcEndInSeconds", "tcEnd", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // title may be null or absent, and then stays null, which matches the constructor
                // default.
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // tcStart, tcEnd and type are required (title may be absent), and a missing one throws after the whole object is read.
        return Chapter(
            tcStartInSeconds = tcStartInSeconds ?: throw Util.missingProperty(
                "tcStartInSeconds",
                "tcStart",
                reader
            ),
            tcEndInSeconds = tcEndInSeconds ?: throw Util.missingProperty("tcEndInSeconds", "tcEnd", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title
        )
    }

    /**
     * Writes tcStart before tcEnd, then type and title, each through the same adapter used to read
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: Chapter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tcStart")
        intAdapter.toJson(writer, value_.tcStartInSeconds)
        writer.name("tcEnd")
        intAdapter.toJson(writer, value_.tcEndInSeconds)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Chapter)"
}
