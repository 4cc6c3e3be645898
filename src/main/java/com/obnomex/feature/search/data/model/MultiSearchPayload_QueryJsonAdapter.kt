/*
 * Reads and writes a MultiSearchPayload.Query as a JSON object whose "indexName" and "params" are
 * both strings. One String adapter serves both keys. fromJson accepts the keys in any order, skips
 * any others, and requires both to be present and non-null. toJson always writes indexName first,
 * then params.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MultiSearchPayload_QueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiSearchPayload.Query>() {
    private val options: JsonReader.Options = JsonReader.Options.of("indexName", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "indexName")

    override fun fromJson(reader: JsonReader): MultiSearchPayload.Query {
        var indexName_: String? = null
        var params_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 is indexName and branch 1 is params, following the order given to
            // Options.of. Reordering that call would change which branch fills which field.
            when (reader.selectName(options)) {
                0 -> indexName_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexName",
                    "indexName", reader)

                // A later duplicate of either key overwrites the earlier value. An explicit null
                // throws immediately, naming the key.
                1 -> params_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                    "params", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks run only after the whole object has been read. When both keys are
        // missing, indexName is the one reported, because its check comes first.
        return MultiSearchPayload.Query(
            indexName_ ?: throw Util.missingProperty("indexName", "indexName", reader),
            params_ ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MultiSearchPayload.Query?) {
        // Writing null is refused; nullable values need the adapter wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("indexName")
        stringAdapter.toJson(writer, value_.indexName)
        writer.name("params")
        stringAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MultiSearchPayload.Query)"
}
