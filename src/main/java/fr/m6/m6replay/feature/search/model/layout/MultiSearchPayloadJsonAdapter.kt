/*
 * Reads and writes MultiSearchPayload as a JSON object with one required "requests" array, and
 * hands each element to the Query list adapter obtained from Moshi. fromJson walks the object's
 * keys once, keeps the last "requests" value seen, skips unknown keys, and throws if the array is
 * null or absent.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiSearchPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MultiSearchPayload>() {
    /**
     * selectName returns 0 for "requests" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    private val requestsAdapter: JsonAdapter<List<MultiSearchPayload.Query>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MultiSearchPayload.Query::class.java
            ), emptySet(),
            "requests"
        )

    override fun fromJson(reader: JsonReader): MultiSearchPayload {
        var requests: List<MultiSearchPayload.Query>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "requests" key overwrites the earlier value; an explicit null throws
                // at once instead of reaching the missing-property check.
                0 -> requests =
                    requestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requests",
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
            requests = requests ?:
                    throw Util.missingProperty("requests", "requests", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiSearchPayload?) {
        // Null payloads are refused; callers that need null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requests")
        requestsAdapter.toJson(writer, value.requests)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MultiSearchPayload)"
}
