package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LayoutMetadata as one JSON object. All four keys are required and none may be
 * null.
 */
class LayoutMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LayoutMetadata>() {

    /**
     * The order here fixes the index that selectName returns, so it must match the branches of the
     * when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "theme", "title", "branding")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val themeAdapter: JsonAdapter<Theme> =
        moshi.adapter(Theme::class.java, emptySet(), "theme")

    private val brandingAdapter: JsonAdapter<Branding> =
        moshi.adapter(Branding::class.java, emptySet(), "branding")

    override fun fromJson(reader: JsonReader): LayoutMetadata {
        var id: String? = null
        var theme: Theme? = null
        var title: String? = null
        var branding: Branding? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A key that never appears is reported later by
                // missingProperty. A repeated key keeps its last value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> theme = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "theme",
                    "theme",
                    reader
                )
                // title is a plain String like id, so it reuses idAdapter.
                2 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                3 -> branding = brandingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "branding",
                    "branding",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next hasNext would land on it instead
                    // of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only after endObject, so the whole object is read before a
        // missing one is reported.
        @Suppress("UNCHECKED_CAST")
        return LayoutMetadata(
            id ?: throw Util.missingProperty("id", "id", reader),
            theme ?: throw Util.missingProperty("theme", "theme", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            branding ?: throw Util.missingProperty("branding", "branding", reader),
        )
    }

    /**
     * Null is rejected. Callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LayoutMetadata?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("theme")
        themeAdapter.toJson(writer, value.theme)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("branding")
        brandingAdapter.toJson(writer, value.branding)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayoutMetadata)"
}
