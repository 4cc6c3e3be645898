package com.obnomex.component.layout.model

import com.obnomex.component.layout.domain.core.model.ColorScheme
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<Theme>() {
    /**
     * Each name's position here is the index that selectName returns in the when below. Reordering
     * these names without updating the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "backgroundImage", "colorScheme",
            "foregroundImage")

    /**
     * javaObjectType asks for the boxed Integer, so the field can hold null. The HexColor
     * qualifier picks the adapter registered for that annotation.
     */
    private val backgroundColorAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            setOf(HexColor()), "backgroundColor")

    /**
     * Both image fields have the type Image, so this one adapter is used for "backgroundImage" and
     * also for "foregroundImage".
     */
    private val backgroundImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
            "backgroundImage")

    private val colorSchemeAdapter: JsonAdapter<ColorScheme?> = moshi.adapter(ColorScheme::class.java, emptySet(),
            "colorScheme")

    public override fun toString(): String = "GeneratedJsonAdapter(Theme)"

    /**
     * There are no null or missing checks, unlike the Title adapter. {} gives a Theme with all
     * four fields null, and an explicit null is kept as null.
     */
    public override fun fromJson(reader: JsonReader): Theme {
        var backgroundColor: Int? = null
        var backgroundImage: Image? = null
        var colorScheme: ColorScheme? = null
        var foregroundImage: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = backgroundColorAdapter.fromJson(reader)
                1 -> backgroundImage = backgroundImageAdapter.fromJson(reader)
                2 -> colorScheme = colorSchemeAdapter.fromJson(reader)
                // Index 3 is "foregroundImage", decoded with the shared Image adapter.
                3 -> foregroundImage = backgroundImageAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values, so added server fields are
                    // ignored.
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

    public override fun toJson(writer: JsonWriter, value_: Theme?) {
        if (value_ == null) {
            // A null Theme itself is refused. Wrap the adapter in nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        backgroundColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("backgroundImage")
        backgroundImageAdapter.toJson(writer, value_.backgroundImage)
        writer.name("colorScheme")
        colorSchemeAdapter.toJson(writer, value_.colorScheme)
        writer.name("foregroundImage")
        backgroundImageAdapter.toJson(writer, value_.foregroundImage)
        writer.endObject()
    }

}
