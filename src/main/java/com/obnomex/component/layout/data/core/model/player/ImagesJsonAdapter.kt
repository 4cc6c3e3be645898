/*
 * Reads and writes Images as a JSON object with the keys jingle, ad_jingle, ad_slate and
 * storyboard. Every field is nullable, so fromJson never fails for a missing key: absent or null
 * entries stay null, unknown keys are skipped, and a repeated key keeps its last value. Both
 * directions hand each value to one Image adapter obtained from Moshi, and toJson emits the four
 * keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model.player

import com.obnomex.component.layout.data.core.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Images].
 */
public class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
    /**
     * Index order here decides which branch of fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "jingle", "ad_jingle", "ad_slate", "storyboard"
    )
    /**
     * One adapter covers all four fields because they share the Image? type.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "jingle")

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Images").append(')') }

    override fun fromJson(reader: JsonReader): Images {
        var jingle: Image? = null
        var adJingle: Image? = null
        var adSlate: Image? = null
        var storyboard: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> jingle = nullableImageAdapter.fromJson(reader)
                1 -> adJingle = nullableImageAdapter.fromJson(reader)
                2 -> adSlate = nullableImageAdapter.fromJson(reader)
                3 -> storyboard = nullableImageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} gives an Images with all four fields null.
        return Images(
            jingle = jingle,
            adJingle = adJingle,
            adSlate = adSlate,
            storyboard = storyboard
        )
    }

    override fun toJson(writer: JsonWriter, value: Images?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jingle")
        nullableImageAdapter.toJson(writer, value.jingle)
        writer.name("ad_jingle")
        nullableImageAdapter.toJson(writer, value.adJingle)
        writer.name("ad_slate")
        nullableImageAdapter.toJson(writer, value.adSlate)
        writer.name("storyboard")
        nullableImageAdapter.toJson(writer, value.storyboard)
        writer.endObject()
    }
}
