/*
 * Converts BlockContent to and from JSON with one delegate adapter per property, each taken from
 * the Moshi instance at construction. fromJson collects the three fields in any order and skips
 * unknown names. It builds the object only after the whole JSON object is read, so a missing or
 * null field fails with a JsonDataException naming that field. toJson writes the fields in a fixed
 * order: items, pagination, then contentTemplateId.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlockContentJsonAdapter (
    moshi: Moshi
) : JsonAdapter<BlockContent>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0, 1
     * and 2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "items",
            "pagination",
            "contentTemplateId")

    /**
     * A parameterized List<Item> type is requested so the delegate knows the element type; a raw
     * List class would not carry it.
     */
    private val itemsAdapter: JsonAdapter<List<Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java),
            emptySet(), "items")

    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val contentTemplateIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contentTemplateId")

    override fun fromJson(reader: JsonReader): BlockContent {
        var items: List<Item>? = null
        var pagination: Pagination? = null
        var contentTemplateId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key is only caught later
                    // as a missing property.
                    items = itemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                }
                1 -> {
                    pagination = paginationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                }
                2 -> {
                    contentTemplateId = contentTemplateIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contentTemplateId", "contentTemplateId",
                                    reader)
                }
                else -> {
                    // Any name outside options is skipped together with its value, which keeps the
                    // reader positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins because each branch simply overwrites
        // its local.
        return BlockContent(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                pagination = pagination ?: throw Util.missingProperty("pagination", "pagination",
                        reader),
                contentTemplateId = contentTemplateId ?: throw
                        Util.missingProperty("contentTemplateId", "contentTemplateId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BlockContent?) {
        if (value == null) {
            // A null root value is refused here; wrapping the adapter with nullSafe() makes it
            // write null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("contentTemplateId")
        contentTemplateIdAdapter.toJson(writer, value.contentTemplateId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockContent)"
}
