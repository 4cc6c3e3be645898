/*
 * Reads and writes RequestQuery as a JSON object with one string key, "params". fromJson scans
 * every key, keeps only "params" and skips the rest. It then requires that value after the object
 * closes, while toJson writes the single key.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestQuery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "params")

    override fun fromJson(reader: JsonReader): RequestQuery {
        var params_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws immediately. If the key repeats, the later value
                // replaces the earlier one.
                0 -> params_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                    "params", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-property check runs after endObject, so an object without "params" is still
        // read to its end before failing.
        reader.endObject()
        return RequestQuery(
            params_ ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestQuery?) {
        // Writing null throws; callers must use nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        stringAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestQuery)"
}
