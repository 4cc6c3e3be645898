/*
 * Reads and writes a Layout as a JSON object, with one delegate adapter per property created when
 * this adapter is built. fromJson scans keys in any order and skips unknown ones. It then requires
 * blocks, entity and the metadata object, while analytics, redirection and flashMessages may be
 * absent or null. toJson emits all six keys in a fixed order and uses the JSON key "layout" for
 * metadata, so its output parses back through fromJson.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class LayoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Layout>() {

    /**
     * Positions here are the indexes selectName returns; index 2 is the JSON key "layout", which
     * fills the metadata property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "blocks",
        "entity",
        "layout",
        "analytics",
        "redirection",
        "flashMessages",
    )

    /**
     * Types.newParameterizedType builds the List<Block> type at runtime, since a class literal
     * cannot carry the element type.
     */
    private val listOfBlockAdapter: JsonAdapter<List<Block>> = moshi.adapter<List<Block>>(
        Types.newParameterizedType(List::class.java, Block::class.java),
        emptySet(),
        "blocks",
    )

    private val entityAdapter: JsonAdapter<Entity> = moshi.adapter<Entity>(
        Entity::class.java,
        emptySet(),
        "entity",
    )

    /**
     * Labelled "metadata" after the property, although the JSON key is "layout".
     */
    private val layoutMetadataAdapter: JsonAdapter<LayoutMetadata> = moshi.adapter<LayoutMetadata>(
        LayoutMetadata::class.java,
        emptySet(),
        "metadata",
    )

    private val nullableBagAdapter: JsonAdapter<Bag?> = moshi.adapter<Bag?>(
        Bag::class.java,
        emptySet(),
        "analytics",
    )

    private val nullableRedirectionAdapter: JsonAdapter<Redirection?> = moshi.adapter<Redirection?>(
        Redirection::class.java,
        emptySet(),
        "redirection",
    )

    private val nullableListOfFlashMessageAdapter: JsonAdapter<List<FlashMessage>?> = moshi.adapter<List<FlashMessage>?>(
        Types.newParameterizedType(List::class.java, FlashMessage::class.java),
        emptySet(),
        "flashMessages",
    )

    override fun fromJson(reader: JsonReader): Layout {
        var blocks: List<Block>? = null
        var entity: Entity? = null
        var metadata: LayoutMetadata? = null
        var analytics: Bag? = null
        var redirection: Redirection? = null
        var flashMessages: List<FlashMessage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key reruns its branch, so the last value wins.
                    blocks = listOfBlockAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("blocks", "blocks", reader)
                }
                1 -> {
                    entity = entityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entity", "entity", reader)
                }
                2 -> {
                    // Error reports give the property name first and the JSON key second:
                    // metadata, then layout.
                    metadata = layoutMetadataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metadata", "layout", reader)
                }
                3 -> {
                    // The nullable adapters accept JSON null, so an explicit null and an absent
                    // key both leave these three properties null.
                    analytics = nullableBagAdapter.fromJson(reader)
                }
                4 -> {
                    redirection = nullableRedirectionAdapter.fromJson(reader)
                }
                5 -> {
                    flashMessages = nullableListOfFlashMessageAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only the three required properties can fail here, through Util.missingProperty, when
        // their key never appeared.
        return Layout(
            blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
            entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "layout", reader),
            analytics = analytics,
            redirection = redirection,
            flashMessages = flashMessages,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Layout?) {
        if (value_ == null) {
            // Null input is refused; wrap this adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blocks")
        listOfBlockAdapter.toJson(writer, value_.blocks)
        writer.name("entity")
        entityAdapter.toJson(writer, value_.entity)
        // Written under "layout" to mirror the read side.
        writer.name("layout")
        layoutMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("analytics")
        nullableBagAdapter.toJson(writer, value_.analytics)
        writer.name("redirection")
        nullableRedirectionAdapter.toJson(writer, value_.redirection)
        writer.name("flashMessages")
        nullableListOfFlashMessageAdapter.toJson(writer, value_.flashMessages)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 6 for Layout and 1 parenthesis give the capacity of 28.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Layout").append(')')
    }
}
