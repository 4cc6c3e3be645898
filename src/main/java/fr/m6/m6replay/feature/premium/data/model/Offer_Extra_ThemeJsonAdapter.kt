/*
 * Converts between Offer.Extra.Theme and a JSON object with keys c1, c2, h1, h2, h3 and t1,
 * decoding and encoding every value through one Int adapter qualified with @HexColor. A missing
 * key or an explicit null ends as null, unknown keys are skipped, and no key is required.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.obnomex.utils.json.adapters.HexColor

class Offer_Extra_ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Offer.Extra.Theme>() {

    /**
     * selectName's index picks the branch in fromJson, so this order must match branches 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c1", "c2", "h1", "h2", "h3", "t1")

    // The qualifier annotations are looked up on this field by name
    @field:HexColor
    private val nullableIntAtHexColorAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        Types.getFieldJsonQualifierAnnotations(Offer_Extra_ThemeJsonAdapter::class.java, "nullableIntAtHexColorAdapter"),
        "c1Color"
    )


    /**
     * Calls the primary constructor with all six values, so any default that Theme declares is
     * never applied; an absent key and an explicit null both give null.
     */
    override fun fromJson(reader: JsonReader): Offer.Extra.Theme {
        var c1Color: Int? = null
        var c2Color: Int? = null
        var h1Color: Int? = null
        var h2Color: Int? = null
        var h3Color: Int? = null
        var t1Color: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each value passes through the @HexColor-qualified adapter, which decides how the
                // JSON value becomes an Int; a failure there propagates out of fromJson.
                0 -> c1Color = nullableIntAtHexColorAdapter.fromJson(reader)
                1 -> c2Color = nullableIntAtHexColorAdapter.fromJson(reader)
                2 -> h1Color = nullableIntAtHexColorAdapter.fromJson(reader)
                3 -> h2Color = nullableIntAtHexColorAdapter.fromJson(reader)
                4 -> h3Color = nullableIntAtHexColorAdapter.fromJson(reader)
                5 -> t1Color = nullableIntAtHexColorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Offer.Extra.Theme(
            c1Color,
            c2Color,
            h1Color,
            h2Color,
            h3Color,
            t1Color
        )
    }

    /**
     * Writes all six keys in options order, so the output keys match what fromJson accepts; a null
     * colour is handed to the qualified adapter as null.
     */
    override fun toJson(writer: JsonWriter, value: Offer.Extra.Theme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("c1")
        nullableIntAtHexColorAdapter.toJson(writer, value.c1)
        writer.name("c2")
        nullableIntAtHexColorAdapter.toJson(writer, value.c2)
        writer.name("h1")
        nullableIntAtHexColorAdapter.toJson(writer, value.h1)
        writer.name("h2")
        nullableIntAtHexColorAdapter.toJson(writer, value.h2)
        writer.name("h3")
        nullableIntAtHexColorAdapter.toJson(writer, value.h3)
        writer.name("t1")
        nullableIntAtHexColorAdapter.toJson(writer, value.t1)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Offer.Extra.Theme)"
    }
}
