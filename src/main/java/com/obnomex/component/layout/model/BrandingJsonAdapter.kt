/*
 * Converts Branding to and from JSON with both fields optional. fromJson accepts a null or absent
 * title and picto, skips any other name, and never throws for a missing property. toJson writes
 * title and then picto, which is the JSON name for the icon property.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandingJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Branding>() {

    /**
     * picto, not icon, is the JSON name matched at index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "picto")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(),
            "icon")

    override fun fromJson(reader: JsonReader): Branding {
        var title: String? = null
        var icon: Icon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    icon = iconAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty JSON object {} both locals stay null, and the result is Branding(null,
        // null).
        return Branding(
                title = title,
                icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value: Branding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // The icon is written under picto, so the output reads back through the same options.
        writer.name("picto")
        iconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Branding)"
}
