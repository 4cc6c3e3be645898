package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Title>() {
    private val options: JsonReader.Options = JsonReader.Options.of("long", "short")

    /**
     * The "long" argument only labels errors from this adapter. The same instance is used for the
     * "short" key too.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "long")

    public override fun toString(): String = "GeneratedJsonAdapter(Title)"

    public override fun fromJson(reader: JsonReader): Title {
        var long: String? = null
        var short: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "long" and index 1 is "short". A null for either throws
                // unexpectedNull, and a repeated key keeps its last value.
                0 -> long = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long", "long",
                        reader)
                1 -> short = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("short", "short",
                        reader)
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order. For {"short":"a"}, the missing "long" is the one reported,
        // and "short" is never reached.
        return Title(
                long = long ?: throw Util.missingProperty("long", "long", reader),
                short = short ?: throw Util.missingProperty("short", "short", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Title?) {
        // Null input is rejected. Serialise nullable titles through nullSafe().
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
