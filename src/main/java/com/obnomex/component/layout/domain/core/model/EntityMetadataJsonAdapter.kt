/*
 * Converts EntityMetadata to and from a JSON object with two required string properties, code and
 * title. fromJson scans the object once, putting each value into a nullable local, and builds the
 * object only after endObject. A property that is missing or null then fails as JsonDataException.
 * toJson writes the same two names in a fixed order through the single String adapter.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntityMetadata>() {
    /**
     * Index order matters: selectName returns 0 for code and 1 for title, and the when branches
     * below depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    /**
     * The capacity 36 is the exact length of GeneratedJsonAdapter(EntityMetadata): 21 characters
     * of prefix, 14 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("EntityMetadata").append(')')
        }

    override fun fromJson(reader: JsonReader): EntityMetadata {
        var code: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, while an explicit JSON null throws
                // at once instead of leaving the field unset.
                0 ->
                    code =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "code",
                                "code",
                                reader,
                            )

                1 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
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
        return EntityMetadata(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EntityMetadata?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
