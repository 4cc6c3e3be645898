/*
 * Reads and writes TextBlockField as a JSON object with the keys title and style, both required
 * and non-null. fromJson walks the keys, skips any it does not know, and builds the field once the
 * object ends. A key that is present but null fails with unexpectedNull, and a missing key fails
 * with missingProperty. toJson writes both keys in a fixed order.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import form.style.TextStyle

class TextBlockFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextBlockField>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "style")

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val styleAdapter: JsonAdapter<TextStyle> =
        moshi.adapter(TextStyle::class.java, emptySet(), "style")

    override fun fromJson(reader: JsonReader): TextBlockField {
        var title: String? = null
        var style: TextStyle? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    // A present but null title is rejected at once, before the rest of the object
                    // is read.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    style = styleAdapter.fromJson(reader)
                    if (style == null) {
                        throw Util.unexpectedNull("style", "style", reader)
                    }
                }
                -1 -> {
                    // The unknown key and its value are both consumed, so the loop stays on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after endObject, so an object lacking style fails even when
        // title was read.
        return TextBlockField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextBlockField?) {
        // Writing a null field throws here; callers who need null must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextBlockField)"
}
