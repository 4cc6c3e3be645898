/*
 * Maps JSON objects to Entity and back, sharing one string adapter for id and type and using the
 * EntityMetadata adapter for the nested metadata object. All three fields are required. A key
 * present with a null value fails inside the read loop, and a key never seen fails after the
 * object closes.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityJsonAdapter(moshi: Moshi) : JsonAdapter<Entity>() {
    val options: JsonReader.Options = JsonReader.Options.of("id",
            "metadata", "type")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    val metadataAdapter: JsonAdapter<EntityMetadata> = moshi.adapter<EntityMetadata>(EntityMetadata::class.java,
            emptySet(), "metadata")

    override fun toString(): String = "GeneratedJsonAdapter(Entity)"

    override fun fromJson(reader: JsonReader): Entity {
        var id: String? = null
        var metadata: EntityMetadata? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, such as type before id. Each match fills its local, a
            // duplicate key replaces the earlier value, and unknown keys are skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                        "metadata", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order id, metadata, type, so when several are absent the error
        // names id first.
        return Entity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Output always has the keys id, metadata, type in that order.
     */
    override fun toJson(writer: JsonWriter, value: Entity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
