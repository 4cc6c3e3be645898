/*
 * Reads and writes an Images as a JSON object whose four keys all go through one shared Image
 * adapter, with every field optional. Keys may come in any order, and unknown ones are skipped.
 */
package com.obnomex.component.layout.domain.core.model.player

import com.obnomex.component.layout.domain.core.model.Image
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
class ImagesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Images>() {

    /**
     * Branch numbers in fromJson are positions in this list, so reordering it changes which field
     * each key fills.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("jingle", "ad_jingle", "ad_slate", "storyboard")

    /**
     * One adapter serves all four properties because they share the Image type; it is typed
     * nullable, so a stored null passes straight through.
     */
    private val imageAdapter: JsonAdapter<Image?> =
            moshi.adapter(Image::class.java, emptySet(), "jingle")

    override fun fromJson(reader: JsonReader): Images {
        reader.beginObject()
        var jingle: Image? = null
        var adJingle: Image? = null
        var adSlate: Image? = null
        var storyboard: Image? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    jingle = imageAdapter.fromJson(reader)
                }
                1 -> {
                    adJingle = imageAdapter.fromJson(reader)
                }
                2 -> {
                    adSlate = imageAdapter.fromJson(reader)
                }
                3 -> {
                    storyboard = imageAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object yields an Images with all four properties null.
        return Images(jingle, adJingle, adSlate, storyboard)
    }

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

    override fun toString(): String {
        return "GeneratedJsonAdapter(Images)"
    }
}
