/*
 * Converts LayoutMetadata to and from a JSON object with Moshi, using one delegate each for
 * String, Theme and Branding. fromJson collects the five keys in any order, skips unknown ones,
 * and builds the object only after endObject, because every property is required. toJson emits the
 * keys in a fixed order through the same delegates.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LayoutMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutMetadata>() {
    /**
     * The when branches in fromJson match these positions, so the order of the list and the order
     * of the branches must stay in step.
     */
    private val options: Options = Options.of("id", "section", "theme", "title", "branding")

    /**
     * This adapter decodes id, section and title, because all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val themeAdapter: JsonAdapter<Theme> = moshi.adapter(Theme::class.java, emptySet(),
        "theme")

    private val brandingAdapter: JsonAdapter<Branding> = moshi.adapter(Branding::class.java,
        emptySet(), "branding")

    override fun fromJson(reader: JsonReader): LayoutMetadata {
        var id: String? = null
        var section: String? = null
        var theme: Theme? = null
        var title: String? = null
        var branding: Branding? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the five keys throws at once through
                // unexpectedNull, since no property allows null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> section = stringAdapter.fromJson(reader) ?: throw unexpectedNull("section",
                        "section", reader)

                2 -> theme = themeAdapter.fromJson(reader) ?: throw unexpectedNull("theme", "theme",
                        reader)

                3 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)

                4 -> branding = brandingAdapter.fromJson(reader) ?: throw unexpectedNull("branding",
                        "branding", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in the order id, section, theme, title, branding, so only the
        // first one missing is reported; for example, {"id":"x"} fails on section.
        return LayoutMetadata(
            id = id ?: throw missingProperty("id", "id", reader),
            section = section ?: throw missingProperty("section", "section", reader),
            theme = theme ?: throw missingProperty("theme", "theme", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            branding = branding ?: throw missingProperty("branding", "branding", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("theme")
        themeAdapter.toJson(writer, value.theme)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("branding")
        brandingAdapter.toJson(writer, value.branding)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the exact length: 21 for the prefix, 14 for LayoutMetadata and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LayoutMetadata").append(')')
    }
}
