/*
 * Converts Icon to and from a JSON object with the keys caption, name and type, all required.
 * Reading accepts the keys in any order, drops unknown ones, and throws on an explicit null or a
 * missing key. Writing emits the three keys in a fixed order. The two string fields share one
 * delegate adapter, and type goes through the adapter Moshi supplies for IconType.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Icon>() {
    /**
     * The branch numbers in fromJson are indexes into this list, so its order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "name", "type")

    /**
     * Serves both caption and name, since both are plain strings; no separate name adapter exists.
     */
    private val captionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "caption")

    private val typeAdapter: JsonAdapter<IconType> = moshi.adapter(IconType::class.java, emptySet(),
            "type")

    override fun toString(): String = "GeneratedJsonAdapter(Icon)"

    override fun fromJson(reader: JsonReader): Icon {
        var caption: String? = null
        var name: String? = null
        var type: IconType? = null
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
                // name is read through the caption string adapter.
                name = captionAdapter.fromJson(reader)
                if (name == null) {
                    throw Util.unexpectedNull("name", "name", reader)
                }
            }
            2 -> {
                type = typeAdapter.fromJson(reader)
                if (type == null) {
                    // An explicit null is rejected here, while a missing type key is reported by
                    // missingProperty after the loop.
                    throw Util.unexpectedNull("type", "type", reader)
                }
            }
            -1 -> {
                // Unknown keys are skipped along with their values.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return Icon(
            caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Icon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)

        writer.name("name")
        // name is written with the same shared string adapter.
        captionAdapter.toJson(writer, value_.name)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
