/*
 * Converts LayoutMetadata to and from a JSON object whose four keys match the property names.
 * fromJson collects values in any key order into nullable locals and skips unknown keys. It fails
 * if any of the four values is null or absent. toJson writes all four keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LayoutMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LayoutMetadata>() {

    /**
     * selectName returns a position in this table, which the when branches in fromJson match as 0
     * to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "theme",
        "title",
        "branding",
    )

    /**
     * Shared by id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    private val themeAdapter: JsonAdapter<Theme> = moshi.adapter<Theme>(
        Theme::class.java,
        emptySet(),
        "theme",
    )

    private val brandingAdapter: JsonAdapter<Branding> = moshi.adapter<Branding>(
        Branding::class.java,
        emptySet(),
        "branding",
    )

    override fun fromJson(reader: JsonReader): LayoutMetadata {
        var id: String? = null
        var theme: Theme? = null
        var title: String? = null
        var branding: Branding? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume unknown names, so skipName and skipValue drop
                    // the whole pair and keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected at once via Util.unexpectedNull; a repeated key
                    // overwrites the earlier value.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    theme = themeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("theme", "theme", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    branding = brandingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("branding", "branding", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and Util.missingProperty turns that
        // into an exception naming the field.
        return LayoutMetadata(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            branding = branding ?: throw Util.missingProperty("branding", "branding", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LayoutMetadata?) {
        if (value_ == null) {
            // Refuses null; callers that must write null wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("theme")
        themeAdapter.toJson(writer, value_.theme)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("branding")
        brandingAdapter.toJson(writer, value_.branding)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 14 for LayoutMetadata and the closing parenthesis add up to the
     * capacity of 36.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LayoutMetadata").append(')')
    }
}
