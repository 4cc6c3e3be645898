/*
 * Reads and writes PasswordDisplayField as a JSON object whose only key is title, for Moshi.
 * fromJson skips every other key and throws when title is null or absent. toJson writes title
 * alone and refuses a null field.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordDisplayFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordDisplayField>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PasswordDisplayField {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            // Index 0 is title, the only entry in options; -1 covers every other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // If title appears more than once, the last value wins; if it never appears,
        // missingProperty is thrown.
        return PasswordDisplayField(
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PasswordDisplayField?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasswordDisplayField)"
}
