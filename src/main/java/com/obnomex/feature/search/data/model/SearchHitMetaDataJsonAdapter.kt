/*
 * Reads and writes SearchHitMetaData as a JSON object with a single item_type key, passing the
 * string value to the String adapter taken from the Moshi instance. fromJson skips unknown keys
 * and needs item_type to be present and non-null. toJson rejects a null value and always writes
 * exactly that one key.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchHitMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHitMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item_type")

    private val itemTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "itemType")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchHitMetaData").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHitMetaData {
        var itemType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name in options, so 0 means item_type; if
            // item_type appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    itemType = itemTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("itemType", "item_type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read, so a missing item_type
        // fails after endObject rather than partway through.
        return SearchHitMetaData(
            itemType = itemType ?: throw Util.missingProperty("itemType", "item_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchHitMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_type")
        itemTypeAdapter.toJson(writer, value.itemType)
        writer.endObject()
    }
}
