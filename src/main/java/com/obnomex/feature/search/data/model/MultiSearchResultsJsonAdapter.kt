/*
 * Reads and writes MultiSearchResults as a JSON object with one "results" key. The list adapter is
 * obtained once from the Moshi instance passed in. Each element's parsing therefore depends on
 * whatever SearchResult adapter that instance provides. fromJson skips unknown keys and requires
 * "results" to be present and non-null; toJson writes only that key.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MultiSearchResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiSearchResults>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves
     * List<SearchResult>, not a raw List.
     */
    private val resultsAdapter: JsonAdapter<List<SearchResult>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchResult::class.java),
        emptySet(), "results")

    override fun fromJson(reader: JsonReader): MultiSearchResults {
        var results_: List<SearchResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here. A missing key fails only after endObject, in the
                // check below.
                0 -> results_ = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                    "results", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, including nested objects or arrays,
                    // so reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MultiSearchResults(
            results_ ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MultiSearchResults?) {
        // Null values are refused; wrap the adapter with nullSafe to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MultiSearchResults)"
}
