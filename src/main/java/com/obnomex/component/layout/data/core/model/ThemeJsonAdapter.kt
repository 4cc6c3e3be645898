/*
 * Converts a Theme to and from a JSON object with the four keys listed in options. fromJson reads
 * names in any order, dispatches each value to a field adapter, and builds the Theme once the
 * object closes. Keys that never appear stay null, since every Theme field is nullable. toJson
 * writes the same four names in a fixed order.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options = JsonReader.Options.of(
        "backgroundColor",
        "backgroundImage",
        "colorScheme",
        "foregroundImage"
    )

    /**
     * Carries the HexColor qualifier, so backgroundColor is parsed by whichever adapter Moshi has
     * registered for that annotation rather than by a plain number adapter.
     */
    private val integerAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        setOf(HexColor()),
        "backgroundColor"
    )

    /**
     * Serves both backgroundImage and foregroundImage, because the two fields share the Image
     * type.
     */
    private val imageAdapter = moshi.adapter<Image?>(
        Image::class.java,
        emptySet(),
        "backgroundImage"
    )

    private val colorSchemeAdapter = moshi.adapter<ColorScheme?>(
        ColorScheme::class.java,
        emptySet(),
        "colorScheme"
    )

    override fun fromJson(reader: JsonReader): Theme {
        var backgroundColor: Int? = null
        var backgroundImage: Image? = null
        var colorScheme: ColorScheme? = null
        var foregroundImage: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> backgroundColor = integerAdapter.fromJson(reader)
                1 -> backgroundImage = imageAdapter.fromJson(reader)
                2 -> colorScheme = colorSchemeAdapter.fromJson(reader)
                3 -> foregroundImage = imageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Theme(
            backgroundColor = backgroundColor,
            backgroundImage = backgroundImage,
            colorScheme = colorScheme,
            foregroundImage = foregroundImage
        )
    }

    /**
     * A null Theme is rejected here; a nullable Theme has to go through nullSafe() instead.
     */
    override fun toJson(writer: JsonWriter, value: Theme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        // Null fields are handed to the field adapters unchanged.
        integerAdapter.toJson(writer, value.backgroundColor)
        writer.name("backgroundImage")
        imageAdapter.toJson(writer, value.backgroundImage)
        writer.name("colorScheme")
        colorSchemeAdapter.toJson(writer, value.colorScheme)
        writer.name("foregroundImage")
        imageAdapter.toJson(writer, value.foregroundImage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Theme)"
    }
}
