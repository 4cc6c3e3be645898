/*
 * Converts Image to and from a JSON object with caption, id and ratio. Both strings go through one
 * shared String adapter. Ratio goes through a float adapter qualified by StringRatio, so its JSON
 * form is whatever that qualified adapter reads and writes. fromJson gathers the values into
 * nullable locals, skipping unknown names, and builds Image after endObject. A null or absent
 * property raises JsonDataException.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.utils.json.adapters.StringRatio
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "caption",
            "id",
            "ratio",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "caption",
        )

    /**
     * Looking up the primitive float type with the StringRatio qualifier needs an adapter for that
     * qualifier on this Moshi instance; without one, Moshi throws while this adapter is being
     * constructed.
     */
    private val ratioAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(
            Float::class.javaPrimitiveType!!,
            setOf(StringRatio()),
            "ratio",
        )

    /**
     * 27 is the length of GeneratedJsonAdapter(Image).
     */
    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(").append("Image").append(')')
        }

    override fun fromJson(reader: JsonReader): Image {
        var caption: String? = null
        var id: String? = null
        var ratio: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    caption =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "caption",
                                "caption",
                                reader,
                            )

                1 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )

                // The qualified adapter returns a nullable Float, so the elvis check turns a null
                // result into a JsonDataException that names ratio.
                2 ->
                    ratio =
                        ratioAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ratio",
                                "ratio",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Image(
            caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Image?,
    ) {
        // Writing null requires the nullSafe() wrapper; this adapter throws NullPointerException
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ratio")
        ratioAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }
}
