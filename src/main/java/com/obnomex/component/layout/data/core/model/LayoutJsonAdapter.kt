/*
 * Converts Layout to and from a JSON object with Moshi. The constructor fetches one delegate per
 * property type, with list types built through newParameterizedType. fromJson assigns each matched
 * key to a local, skips unknown keys, and requires blocks, entity and metadata once the object
 * closes. The remaining four properties may be absent or null. toJson writes all seven keys in a
 * fixed order, and it writes metadata under "layout" so that fromJson can read the output back.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.obnomex.component.layout.model.Bag as Analytics

class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {
    /**
     * selectName returns the position of a name in this list, so the when branches rely on this
     * order; the third entry is "layout", which fills the metadata property.
     */
    private val options: Options = Options.of("blocks", "entity", "layout", "analytics",
        "redirection", "flashMessages", "pagination")

    /**
     * Building List<Block> as a parameterized type makes Moshi return a list adapter that decodes
     * each element with the adapter for Block.
     */
    private val listOfBlockAdapter: JsonAdapter<List<Block>> =
        moshi.adapter(newParameterizedType(List::class.java, Block::class.java), emptySet(),
            "blocks")

    private val entityAdapter: JsonAdapter<Entity> = moshi.adapter(Entity::class.java, emptySet(),
        "entity")

    private val metadataAdapter: JsonAdapter<LayoutMetadata> =
        moshi.adapter(LayoutMetadata::class.java, emptySet(), "metadata")

    private val nullableAnalyticsAdapter: JsonAdapter<Analytics?> =
        moshi.adapter(Analytics::class.java, emptySet(), "analytics")

    private val nullableRedirectionAdapter: JsonAdapter<Redirection?> =
        moshi.adapter(Redirection::class.java, emptySet(), "redirection")

    /**
     * The Moshi type is the same list shape as for blocks; only the Kotlin declaration marks the
     * result as nullable.
     */
    private val nullableListOfFlashMessageAdapter: JsonAdapter<List<FlashMessage>?> =
        moshi.adapter(newParameterizedType(List::class.java, FlashMessage::class.java), emptySet(),
            "flashMessages")

    private val nullableBlockPaginationAdapter: JsonAdapter<BlockPagination?> =
        moshi.adapter(BlockPagination::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): Layout {
        var blocks: List<Block>? = null
        var entity: Entity? = null
        var metadata: LayoutMetadata? = null
        var analytics: Analytics? = null
        var redirection: Redirection? = null
        var flashMessages: List<FlashMessage>? = null
        var pagination: BlockPagination? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null blocks value throws at once, while an empty array is accepted
                // and yields an empty list.
                0 -> blocks = listOfBlockAdapter.fromJson(reader) ?: throw unexpectedNull("blocks",
                        "blocks", reader)

                1 -> entity = entityAdapter.fromJson(reader) ?: throw unexpectedNull("entity",
                        "entity", reader)

                // unexpectedNull receives both the property name and the JSON name, so the error
                // mentions metadata and layout.
                2 -> metadata = metadataAdapter.fromJson(reader) ?: throw unexpectedNull("metadata",
                        "layout", reader)

                // Optional properties accept an explicit null or an absent key alike, and both
                // leave the local as null with no error.
                3 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
                4 -> redirection = nullableRedirectionAdapter.fromJson(reader)
                5 -> flashMessages = nullableListOfFlashMessageAdapter.fromJson(reader)
                6 -> pagination = nullableBlockPaginationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after endObject, so an object that has only
        // "blocks" and "entity" fails here on metadata, reported under the key "layout".
        return Layout(
            blocks = blocks ?: throw missingProperty("blocks", "blocks", reader),
            entity = entity ?: throw missingProperty("entity", "entity", reader),
            metadata = metadata ?: throw missingProperty("metadata", "layout", reader),
            analytics = analytics,
            redirection = redirection,
            flashMessages = flashMessages,
            pagination = pagination
        )
    }

    override fun toJson(writer: JsonWriter, value: Layout?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("blocks")
        listOfBlockAdapter.toJson(writer, value.blocks)
        writer.name("entity")
        entityAdapter.toJson(writer, value.entity)
        writer.name("layout")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("analytics")
        // Null optional values are passed to their delegates as null; whether their keys appear in
        // the output depends on the writer's serializeNulls setting.
        nullableAnalyticsAdapter.toJson(writer, value.analytics)
        writer.name("redirection")
        nullableRedirectionAdapter.toJson(writer, value.redirection)
        writer.name("flashMessages")
        nullableListOfFlashMessageAdapter.toJson(writer, value.flashMessages)
        writer.name("pagination")
        nullableBlockPaginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }

    /**
     * The capacity of 28 is the exact length: 21 for the prefix, 6 for Layout and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Layout").append(')')
    }
}
