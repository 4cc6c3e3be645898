/*
 * Reads and writes a StaticContentEntity$Unknown, keeping only the type key. Every other key is
 * skipped with its whole value, so objects of any shape decode if they carry a non-null type
 * string.
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StaticContentEntity_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<`StaticContentEntity$Unknown`>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): `StaticContentEntity$Unknown` {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists, so {"type":"x","a":{"b":1}} skips the a key with its nested
            // object and yields Unknown(type=x).
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without a type key fails here, after the reader has passed its closing brace.
        type ?: throw Util.missingProperty("type", "type", reader)

        return `StaticContentEntity$Unknown`(type)
    }

    override fun toJson(writer: JsonWriter, unknown: `StaticContentEntity$Unknown`?) {
        // A null value is rejected; nullSafe() is needed to write nulls.
        unknown ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, unknown.type)
        writer.endObject()
    }

    /**
     * The capacity of 49 equals the length of the fixed text.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(StaticContentEntity.Unknown)") }
}
