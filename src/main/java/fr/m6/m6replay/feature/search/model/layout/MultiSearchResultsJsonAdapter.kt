/*
 * Converts MultiSearchResults to and from a JSON object whose only required key is "results", and
 * hands the array to a List<SearchResult> adapter that Moshi builds from the parameterized type.
 * Reading tolerates extra and repeated keys but rejects a null or missing array; writing emits
 * exactly one "results" key.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiSearchResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiSearchResults>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val resultsAdapter: JsonAdapter<List<SearchResult>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchResult::class.java), emptySet(),
            "results")

    override fun fromJson(reader: JsonReader): MultiSearchResults {
        var results: List<SearchResult>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"results":[],"page":2} gives an empty list, because "page" maps to -1
                // and is skipped.
                0 -> results =
                    resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
                        "results", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MultiSearchResults(
            results = results ?:
                    throw Util.missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiSearchResults?) {
        // Null values are refused; wrap this adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MultiSearchResults)"
}
