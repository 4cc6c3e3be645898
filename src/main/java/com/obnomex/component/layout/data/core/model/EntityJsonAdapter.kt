/*
 * Converts Entity to and from a JSON object with Moshi. fromJson matches keys by index, sends id
 * and type through one String adapter and metadata through the EntityMetadata adapter, and builds
 * the Entity after the object closes. Each of the three fields must be present and non-null, and
 * keys not listed in options are skipped. toJson writes id, metadata and type in that order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Entity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "metadata",
            "type",
        )

    /**
     * This String adapter decodes both id and type; the field name passed to Moshi does not
     * restrict it to id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    /**
     * Moshi resolves this to the EntityMetadata adapter, so errors in the nested object, such as a
     * missing code, come from that adapter.
     */
    private val metadataAdapter: JsonAdapter<EntityMetadata> =
        moshi.adapter(
            EntityMetadata::class.java,
            emptySet(),
            "metadata",
        )

    public override fun fromJson(reader: JsonReader): Entity {
        var id: String? = null
        var metadata: EntityMetadata? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                // "metadata": null is rejected here, even though the nested adapter may return
                // null for it.
                1 ->
                    metadata =
                        metadataAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "metadata",
                            "metadata",
                            reader,
                        )
                2 ->
                    type =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "type",
                            "type",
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
        // {"id":"a","type":"t"} gets here without metadata and throws missingProperty for
        // metadata; id is checked first, then metadata, then type.
        return Entity(
            id = id ?: throw missingProperty("id", "id", reader),
            metadata = metadata ?: throw missingProperty("metadata", "metadata", reader),
            type = type ?: throw missingProperty("type", "type", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: Entity?,
    ) {
        // A null Entity is refused; the error tells callers to use nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Entity)"
}
