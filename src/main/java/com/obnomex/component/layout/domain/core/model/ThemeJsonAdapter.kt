/*
 * Reads and writes a Theme as a JSON object with four optional keys. fromJson collects each
 * recognised key into a nullable local and builds Theme from whatever was found, so {} yields a
 * Theme with all four fields null. toJson emits the four names in fixed order, handing each value,
 * null included, to its field adapter.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<Theme>() {

    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "backgroundImage",
            "colorScheme", "foregroundImage")

    /**
     * Looked up with the HexColor qualifier, so backgroundColor is converted by whatever adapter
     * is registered for that annotation rather than read as a plain JSON number.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(HexColor()),
            "backgroundColor")

    /**
     * Shared by backgroundImage and foregroundImage, since both are Image.
     */
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "backgroundImage")

    private val colorSchemeAdapter: JsonAdapter<ColorScheme?> = moshi.adapter(ColorScheme::class.java, emptySet(),
            "colorScheme")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Theme"})"
    }

    override fun fromJson(reader: JsonReader): Theme {
        var backgroundColor: Int? = null
        var backgroundImage: Image? = null
        var colorScheme: ColorScheme? = null
        var foregroundImage: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are no null checks: an explicit JSON null leaves the field null, and a
                // repeated key overwrites the earlier value.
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

    override fun toJson(writer: JsonWriter, value_: Theme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        // Unless the writer has serializeNulls set, a null value here is omitted together with its
        // name.
        integerAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundImage")
        imageAdapter.toJson(writer, value_.backgroundImage)
        writer.name("colorScheme")
        colorSchemeAdapter.toJson(writer, value_.colorScheme)
        writer.name("foregroundImage")
        imageAdapter.toJson(writer, value_.foregroundImage)
        writer.endObject()
    }
}
