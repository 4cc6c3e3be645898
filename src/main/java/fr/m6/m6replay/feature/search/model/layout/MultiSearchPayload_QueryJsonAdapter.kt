/*
 * Reads and writes MultiSearchPayload.Query as a JSON object with two required string fields,
 * "indexName" and "params", and one String adapter from Moshi serves both. fromJson accepts the
 * keys in any order, keeps the last value of each, skips other keys, and throws when either field
 * is null or never appears.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultiSearchPayload_QueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiSearchPayload.Query>() {
    /**
     * selectName returns 0 for "indexName", 1 for "params" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("indexName", "params")

    /**
     * The "indexName" label goes only to Moshi's adapter lookup; this same adapter also handles
     * "params".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "indexName")

    override fun fromJson(reader: JsonReader): MultiSearchPayload.Query {
        var indexName: String? = null
        var params: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> indexName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexName",
                        "indexName", reader)

                1 -> params =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                        "params", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"params":"q=a"} on its own throws missingProperty for indexName, because
        // indexName is checked first.
        return MultiSearchPayload.Query(
            indexName = indexName ?:
                    throw Util.missingProperty("indexName", "indexName", reader),
            params = params ?:
                    throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiSearchPayload.Query?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes indexName before params, whatever key order the input had.
        writer.beginObject()
        writer.name("indexName")
        stringAdapter.toJson(writer, value.indexName)
        writer.name("params")
        stringAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MultiSearchPayload.Query)"
}
