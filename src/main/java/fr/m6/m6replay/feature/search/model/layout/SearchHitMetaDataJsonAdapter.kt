/*
 * Reads and writes the JSON object for SearchHitMetaData with Moshi, mapping the single key
 * "item_type" to itemType. fromJson walks every key of the object, keeps the string found under
 * item_type and builds the value only after the object closes. toJson writes that same key back
 * from the value's field.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchHitMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHitMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item_type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "itemType")

    public override fun fromJson(reader: JsonReader): SearchHitMetaData {
        var itemType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here throws at once instead of counting as absent, and a
                    // repeated key overwrites the earlier value.
                    itemType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType", "item_type", reader)
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra payload fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing item_type throws only after the whole object has been consumed.
        return SearchHitMetaData(
            itemType ?: throw Util.missingProperty("itemType", "item_type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: SearchHitMetaData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("item_type")
            this.stringAdapter.toJson(writer, value.itemType)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchHitMetaData)"
}
