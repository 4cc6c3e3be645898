/*
 * Converts RequestQuery to and from a JSON object with one "params" field, using Moshi's streaming
 * reader and writer. fromJson walks the object's names and matches "params" through a prebuilt
 * options table. It skips every other name along with its value. A null or missing params value
 * throws. toJson writes the single field and rejects a null RequestQuery.
 */
package fr.m6.m6replay.feature.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestQueryJsonAdapter(moshi: Moshi) : JsonAdapter<RequestQuery>() {

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): RequestQuery? {
        var params: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for "params"), or -1 for any
            // name not in the table.
            when (reader.selectName(options)) {
                0 ->
                    params = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestQuery(
            params = params
                ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        stringAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestQuery)"
}
