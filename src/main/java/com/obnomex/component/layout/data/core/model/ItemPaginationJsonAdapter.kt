/*
 * Converts ItemPagination to and from a JSON object with the keys itemsPerPage, nextPage and
 * totalItems. One primitive-int adapter serves both itemsPerPage and totalItems, while nextPage
 * uses the boxed Int adapter so that JSON null is accepted. Reading requires the two counts to be
 * present and non-null, leaves nextPage null when it is null or absent, and skips unknown keys.
 * Writing emits all three keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemPaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemPagination>() {
    /**
     * The when branches in fromJson are numbered by position in this list, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemsPerPage", "nextPage", "totalItems")

    /**
     * Shared by itemsPerPage and totalItems, since both are required plain ints.
     */
    private val itemsPerPageAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "itemsPerPage")

    /**
     * javaObjectType selects the boxed Integer, so a null nextPage reads and writes as null.
     */
    private val nextPageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "nextPage")

    override fun toString(): String = "GeneratedJsonAdapter(ItemPagination)"

    override fun fromJson(reader: JsonReader): ItemPagination {
        var itemsPerPage: Int? = null
        var nextPage: Int? = null
        var totalItems: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                itemsPerPage = itemsPerPageAdapter.fromJson(reader)
                if (itemsPerPage == null) {
                    throw Util.unexpectedNull("itemsPerPage", "itemsPerPage", reader)
                }
            }
            1 -> {
                // A null and an absent key both give null; for example,
                // {"itemsPerPage":20,"totalItems":45} yields nextPage null.
                nextPage = nextPageAdapter.fromJson(reader)
            }
            2 -> {
                // totalItems is read through the itemsPerPage adapter.
                totalItems = itemsPerPageAdapter.fromJson(reader)
                if (totalItems == null) {
                    throw Util.unexpectedNull("totalItems", "totalItems", reader)
                }
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Missing counts throw missingProperty here, while nextPage passes through as read.
        return ItemPagination(
            itemsPerPage = itemsPerPage ?: throw Util.missingProperty("itemsPerPage",
                "itemsPerPage", reader),
            nextPage = nextPage,
            totalItems = totalItems ?: throw Util.missingProperty("totalItems", "totalItems",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ItemPagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemsPerPage")
        itemsPerPageAdapter.toJson(writer, value_.itemsPerPage)

        writer.name("nextPage")
        nextPageAdapter.toJson(writer, value_.nextPage)

        writer.name("totalItems")
        // totalItems is written with the same shared int adapter.
        itemsPerPageAdapter.toJson(writer, value_.totalItems)

        writer.endObject()
    }
}
