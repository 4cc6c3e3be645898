/*
 * Converts Branding to and from JSON, reading title and reading the JSON key picto into the icon
 * property. Both fields are nullable, so fromJson needs no presence checks: a missing or null key
 * leaves the value null, and unknown keys are skipped.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandingJsonAdapter(moshi: Moshi) : JsonAdapter<Branding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "picto")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")
    /**
     * The JSON key is picto, but the field name given here is the property name icon.
     */
    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
        emptySet(), "icon")

    override fun fromJson(reader: JsonReader): Branding {
        var title: String? = null
        var icon: Icon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableIconAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Branding(
            title = title,
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value: Branding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        // Written under picto so that fromJson can read the output back.
        writer.name("picto")
        nullableIconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is 21 characters for GeneratedJsonAdapter(, plus 8 for Branding, plus 1 for the
        // parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Branding")
            append(')')
        }
    }
}
