/*
 * Converts Target.Url to a JSON object whose single required string member, value_url, holds the
 * url property. Reading skips other members and fails when value_url is absent or null. Writing
 * emits only value_url.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Url>() {

    /**
     * The JSON name differs from the property name: value_url in JSON, url in Kotlin. Error
     * messages cite both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value_url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * 32 = 21 + 10 + 1, the exact length of the output.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Target.Url").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Url {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Example: {"value_url":"abc"} sets url to "abc". {"value_url":null} throws a
                // JsonDataException.
                0 -> url = this.urlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "value_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If value_url never appeared, missingProperty throws and no Target.Url is built.
        return Target.Url(
                url = url ?: throw Util.missingProperty("url", "value_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Url?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value_url")
        this.urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
