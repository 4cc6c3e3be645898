/*
 * Reads and writes MultiSearchPayload as a JSON object with a single "requests" key. The list
 * adapter is fetched from Moshi once, when this adapter is built, and it hands each element to the
 * Query adapter. fromJson fills a nullable holder while it scans names and checks that holder
 * after endObject; toJson writes the one key.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MultiSearchPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiSearchPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    private val requestsAdapter: JsonAdapter<List<MultiSearchPayload.Query>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MultiSearchPayload.Query::class.java),
        emptySet(), "requests")

    override fun fromJson(reader: JsonReader): MultiSearchPayload {
        var requests_: List<MultiSearchPayload.Query>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, or -1 for any other key.
            // Unknown keys are skipped, so extra fields do not fail the read.
            when (reader.selectName(options)) {
                // An explicit null throws at once, while an absent key fails only after the object
                // is closed. If "requests" appears twice, the later value wins.
                0 -> requests_ = requestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests",
                    "requests", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MultiSearchPayload(
            requests_ ?: throw Util.missingProperty("requests", "requests", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MultiSearchPayload?) {
        if (value_ == null) {
            // Null values are refused here; a caller that needs them must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requests")
        requestsAdapter.toJson(writer, value_.requests)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MultiSearchPayload)"
}
