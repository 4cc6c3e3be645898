/*
 * Converts Offer.Extra.Theme to and from a JSON object of six colors under the short keys c1, c2,
 * h1, h2, h3 and t1. Each key maps to the property with the same prefix followed by Color. Every
 * color passes through the single HexColor-qualified Int adapter in both directions. No color is
 * required: a missing key leaves its property null, unknown keys are skipped, and toJson refuses a
 * null Theme.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.obnomex.utils.json.adapters.HexColor

class Offer_Extra_ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Extra.Theme>() {
    /**
     * Positions give the when indices in fromJson: 0 for c1 through 5 for t1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c1", "c2", "h1", "h2", "h3", "t1")

    /**
     * One adapter, looked up with the HexColor qualifier on this field, converts all six colors;
     * the Moshi instance must have an adapter for that qualifier or this lookup throws.
     */
    @field:HexColor
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(Offer_Extra_ThemeJsonAdapter::class.java, "integerAdapter"), "c1Color")

    override fun toString(): String = "GeneratedJsonAdapter(Offer.Extra.Theme)"

    /**
     * There is no presence tracking or null check. Whatever each color read returns is passed
     * straight to the constructor, so every Theme parameter takes a nullable Int. A repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Offer.Extra.Theme {
        reader.beginObject()
        var c1Color: Int? = null
        var c2Color: Int? = null
        var h1Color: Int? = null
        var h2Color: Int? = null
        var h3Color: Int? = null
        var t1Color: Int? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                when (index) {
                    0 -> c1Color = integerAdapter.fromJson(reader)
                    1 -> c2Color = integerAdapter.fromJson(reader)
                    2 -> h1Color = integerAdapter.fromJson(reader)
                    3 -> h2Color = integerAdapter.fromJson(reader)
                    4 -> h3Color = integerAdapter.fromJson(reader)
                    5 -> t1Color = integerAdapter.fromJson(reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return Offer.Extra.Theme(c1Color, c2Color, h1Color, h2Color, h3Color, t1Color)
    }

    /**
     * All six keys are written in options order, with each color, null included, handed to the
     * HexColor adapter.
     */
    override fun toJson(writer: JsonWriter, value: Offer.Extra.Theme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c1")
        integerAdapter.toJson(writer, value.c1Color)
        writer.name("c2")
        integerAdapter.toJson(writer, value.c2Color)
        writer.name("h1")
        integerAdapter.toJson(writer, value.h1Color)
        writer.name("h2")
        integerAdapter.toJson(writer, value.h2Color)
        writer.name("h3")
        integerAdapter.toJson(writer, value.h3Color)
        writer.name("t1")
        integerAdapter.toJson(writer, value.t1Color)
        writer.endObject()
    }
}
