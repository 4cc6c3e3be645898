/*
 * Converts Images to and from JSON and routes all four keys through one Image adapter. Every field
 * is optional, so fromJson never throws for a missing or null value and leaves that field null.
 * Unknown keys are skipped.
 */
package com.obnomex.component.layout.model.player

import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jingle", "ad_jingle", "ad_slate",
            "storyboard")

    /**
     * One adapter serves all four fields because they share the Image type.
     */
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter<Image>(Image::class.java,
            emptySet(), "jingle")

    override fun fromJson(reader: JsonReader): Images {
        var jingle: Image? = null
        var adJingle: Image? = null
        var adSlate: Image? = null
        var storyboard: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                // Results are not null-checked, because each property is declared Image?.
                0 -> jingle = imageAdapter.fromJson(reader)
                1 -> adJingle = imageAdapter.fromJson(reader)
                2 -> adSlate = imageAdapter.fromJson(reader)
                3 -> storyboard = imageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Images(
                jingle = jingle,
                adJingle = adJingle,
                adSlate = adSlate,
                storyboard = storyboard
        )
    }

    /**
     * Writes all four names every time and passes null values to imageAdapter as they are; a null
     * Images itself is rejected.
     */
    override fun toJson(writer: JsonWriter, value: Images?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jingle")
        imageAdapter.toJson(writer, value.jingle)
        writer.name("ad_jingle")
        imageAdapter.toJson(writer, value.adJingle)
        writer.name("ad_slate")
        imageAdapter.toJson(writer, value.adSlate)
        writer.name("storyboard")
        imageAdapter.toJson(writer, value.storyboard)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Images)"
}
