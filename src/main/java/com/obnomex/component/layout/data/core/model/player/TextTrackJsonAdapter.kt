/*
 * Reads and writes TextTrack as a JSON object with language and role, both required strings.
 * fromJson skips unknown keys, keeps the last value for a repeated key and fails on a null value
 * at the point it is read. After endObject it throws a missing-property error for either key that
 * never appeared. toJson writes language then role through one shared String adapter.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [TextTrack].
 */
public class TextTrackJsonAdapter(moshi: Moshi) : JsonAdapter<TextTrack>() {
    /**
     * selectName gives 0 for language, 1 for role and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "role")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("TextTrack").append(')') }

    override fun fromJson(reader: JsonReader): TextTrack {
        var language: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "language", "language", reader
                )
                1 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "role", "role", reader
                )
            }
        }
        reader.endObject()
        // Example: {"language":"fr"} throws here for role, while adding "role":"main" yields
        // TextTrack("fr", "main").
        return TextTrack(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            role = role ?: throw Util.missingProperty("role", "role", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextTrack?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.endObject()
    }
}
