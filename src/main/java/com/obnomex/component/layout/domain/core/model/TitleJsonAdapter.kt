/*
 * Converts a Title to and from a JSON object with the required string keys long and short.
 * fromJson scans keys into two nullable locals, skipping unknown ones, and checks that both were
 * seen only after endObject. toJson writes long then short.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Title>() {

    private val options: JsonReader.Options = JsonReader.Options.of("long", "short")

    /**
     * One String adapter serves both long and short.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "long")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Title"})"
    }

    override fun fromJson(reader: JsonReader): Title {
        var longTitle: String? = null
        var shortTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once, naming that key.
                0 -> longTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long",
                    "long", reader)
                1 -> shortTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("short",
                    "short", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in order, long before short. {"short":"S"} fails on long, and
        // {"long":"L"} fails on short.
        if (longTitle == null) throw Util.missingProperty("long", "long", reader)
        if (shortTitle == null) throw Util.missingProperty("short", "short", reader)
        return Title(
            long = longTitle,
            short = shortTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: Title?) {
        // Null is rejected; nullable Title values need a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("long")
        stringAdapter.toJson(writer, value_.long)
        writer.name("short")
        stringAdapter.toJson(writer, value_.short)
        writer.endObject()
    }
}
