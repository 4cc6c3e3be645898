/*
 * Converts a Target.Url to and from JSON, where the property url is stored under the key value_url
 * rather than url. A payload with a plain "url" key would be skipped as unknown and then fail the
 * missing-property check after the loop.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Url>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Target.Url"})"
    }

    override fun fromJson(reader: JsonReader): Target.Url {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error reports name both the property, url, and the JSON key, value_url. If the
                // key repeats, the last value wins.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "value_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (url == null) throw Util.missingProperty("url", "value_url", reader)
        return Target.Url(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Url?) {
        // Callers that may hold a null Target.Url must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value_url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
