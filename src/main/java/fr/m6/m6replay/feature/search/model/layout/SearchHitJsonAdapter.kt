/*
 * Reads and writes SearchHit as a JSON object with "item" and "metadata" fields. Each field's
 * value goes to a Moshi adapter for Item or SearchHitMetaData, and both adapters are obtained once
 * in the constructor. fromJson accepts the two fields in any order and skips unknown names. It
 * throws if either field is null or absent. toJson writes item and then metadata.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.model.Item

internal class SearchHitJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHit>() {

    /**
     * selectName returns 0 for "item" and 1 for "metadata", which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "metadata")

    private val itemAdapter: JsonAdapter<Item> = moshi.adapter(Item::class.java, emptySet(), "item")

    private val searchHitMetaDataAdapter: JsonAdapter<SearchHitMetaData> =
        moshi.adapter(SearchHitMetaData::class.java, emptySet(), "metadata")

    override fun fromJson(reader: JsonReader): SearchHit? {
        var item: Item? = null
        var metadata: SearchHitMetaData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a field appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    item = itemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("item", "item", reader)
                1 ->
                    metadata = searchHitMetaDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-field checks run only after endObject, so an absent field is reported once
        // the whole object has been consumed.
        return SearchHit(
            item = item
                ?: throw Util.missingProperty("item", "item", reader),
            metadata = metadata
                ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchHit?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.name("metadata")
        searchHitMetaDataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchHit)"
}
