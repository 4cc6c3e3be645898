/*
 * Maps Icon to and from a JSON object with caption, name and type. fromJson scans the object once
 * and sends each known name, by its index in the options table, to a local variable. It skips any
 * other name and constructs Icon after endObject. A null value throws as soon as it is read, and
 * an absent one throws at construction. toJson writes all three properties in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Icon>() {
    /**
     * The branch numbers in fromJson follow this order: caption 0, name 1, type 2, so reordering
     * here without changing the when would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "caption",
            "name",
            "type",
        )

    /**
     * One String adapter serves both caption and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "caption",
        )

    private val typeAdapter: JsonAdapter<IconType> = moshi.adapter(IconType::class.java, emptySet(), "type")

    /**
     * 26 is the length of GeneratedJsonAdapter(Icon): 21 for the prefix, 4 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Icon").append(')')
        }

    override fun fromJson(reader: JsonReader): Icon {
        var caption: String? = null
        var name: String? = null
        var type: IconType? = null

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
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                2 ->
                    type =
                        typeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This runs after skipName because selectName leaves an unmatched name
                    // unconsumed; together the two calls drop the whole member, nested objects or
                    // arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Icon(
            caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Icon?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
