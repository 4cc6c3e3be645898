/*
 * Converts Image to and from a JSON object with the keys caption, id, ratio and idsByRatio.
 * caption and id share one string adapter, ratio is read through an adapter chosen by the
 * StringRatio qualifier, and idsByRatio uses a string-to-string map adapter. Reading requires
 * caption, id and ratio to be present and non-null, but lets idsByRatio be null or absent, and
 * skips unknown keys. Writing emits all four keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.utils.json.adapters.StringRatio
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "id", "ratio", "idsByRatio")

    private val captionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "caption")

    /**
     * The lookup asks Moshi for a float adapter carrying the StringRatio qualifier, so the JSON
     * form of ratio is whatever that registered adapter reads and writes.
     */
    private val ratioAdapter: JsonAdapter<Float> =
            moshi.adapter(Float::class.javaPrimitiveType, setOf(StringRatio()),
            "ratio")

    /**
     * Nullable, so a JSON null and a missing key both leave idsByRatio null, unlike the three
     * required fields.
     */
    private val idsByRatioAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "idsByRatio")

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        var caption: String? = null
        var id: String? = null
        var ratio: Float? = null
        var idsByRatio: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                caption = captionAdapter.fromJson(reader)
                if (caption == null) {
                    throw Util.unexpectedNull("caption", "caption", reader)
                }
            }
            1 -> {
                // id reuses the caption adapter, since both are strings.
                id = captionAdapter.fromJson(reader)
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
            }
            2 -> {
                ratio = ratioAdapter.fromJson(reader)
                if (ratio == null) {
                    // An explicit null ratio fails here; an absent ratio fails in the constructor
                    // call below.
                    throw Util.unexpectedNull("ratio", "ratio", reader)
                }
            }
            3 -> {
                // There is no null check here, matching the nullable property.
                idsByRatio = idsByRatioAdapter.fromJson(reader)
            }
            -1 -> {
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
            idsByRatio = idsByRatio
        )
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)

        writer.name("id")
        captionAdapter.toJson(writer, value_.id)

        writer.name("ratio")
        ratioAdapter.toJson(writer, value_.ratio)

        // This key is written even when the map is null; the writer's null setting decides whether
        // it then appears.
        writer.name("idsByRatio")
        idsByRatioAdapter.toJson(writer, value_.idsByRatio)

        writer.endObject()
    }
}
