/*
 * Reads and writes SearchHit as a JSON object with "item" and "metadata". The Item and
 * SearchHitMetaData adapters come from the Moshi instance passed in, so Item parsing depends on
 * the adapters registered there. LayoutSearchServer registers its layout item adapters on the
 * builder before it asks for this adapter.
 */
package com.obnomex.feature.search.data.model

import com.obnomex.component.layout.model.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchHitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "metadata")

    private val itemAdapter: JsonAdapter<Item> = moshi.adapter(Item::class.java, emptySet(), "item")

    private val metadataAdapter: JsonAdapter<SearchHitMetaData> = moshi.adapter(SearchHitMetaData::class.java,
        emptySet(), "metadata")

    override fun fromJson(reader: JsonReader): SearchHit {
        var item_: Item? = null
        var metadata_: SearchHitMetaData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields are required. A null value throws right away, and an absent one
                // throws after endObject.
                0 -> item_ = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
                    reader)

                1 -> metadata_ = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                    "metadata", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other fields in a hit are passed over whole, including nested values, so
                    // reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are missing, item is reported, because its check comes first.
        return SearchHit(
            item_ ?: throw Util.missingProperty("item", "item", reader),
            metadata_ ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchHit?) {
        // Null values are refused; wrap the adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchHit)"
}
