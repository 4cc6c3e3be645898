/*
 * Converts EntityMetadata to and from a JSON object with Moshi. fromJson reads code and title
 * through one shared String adapter, skips any other key, and builds the value after endObject. A
 * JSON null throws right away, while an absent key throws only once the whole object has been
 * read.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EntityMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntityMetadata>() {
    /**
     * Index 0 is code and index 1 is title, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "title",
        )

    /**
     * One adapter decodes both code and title; the name "code" given to Moshi does not limit it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    public override fun fromJson(reader: JsonReader): EntityMetadata {
        var code: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "code": null throws unexpectedNull at this point, while the object is still
                // open.
                0 ->
                    code =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "code",
                            "code",
                            reader,
                        )
                1 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "title",
                            "title",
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
        // {"code":"x"} has no title, so missingProperty is thrown for title after code passes.
        return EntityMetadata(
            code = code ?: throw missingProperty("code", "code", reader),
            title = title ?: throw missingProperty("title", "title", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: EntityMetadata?,
    ) {
        // A null EntityMetadata is refused; nullable use needs nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(EntityMetadata)"
}
