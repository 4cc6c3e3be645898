/*
 * Converts a Target.Lock.ContentRatingLock.Attributes to and from a JSON object with the
 * snake-case keys from_title and until_title, which map to the properties fromTitle and
 * untilTitle. Reading collects both values, in any order, into nullable locals. It builds the
 * object only after the closing brace, so a JSON null and a missing key fail at different points.
 * Writing emits both keys in a fixed order through the same string adapter.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_Lock_ContentRatingLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.ContentRatingLock.Attributes>() {
    /**
     * The when branches below depend on this order: selectName returns 0 for from_title and 1 for
     * until_title.
     */
    private val options = JsonReader.Options.of("from_title", "until_title")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fromTitle")
    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.ContentRatingLock.Attributes)"

    override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock.Attributes {
        var fromTitle: String? = null
        var untilTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value is kept. A key not in options returns -1 and
            // is skipped along with its value, so extra fields never cause a failure.
            when (reader.selectName(options)) {
                0 -> fromTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromTitle", "from_title", reader)
                1 -> untilTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("untilTitle", "until_title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.ContentRatingLock.Attributes(
            fromTitle ?: throw Util.missingProperty("fromTitle", "from_title", reader),
            untilTitle ?: throw Util.missingProperty("untilTitle", "until_title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.ContentRatingLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_title")
        stringAdapter.toJson(writer, value.fromTitle)
        writer.name("until_title")
        stringAdapter.toJson(writer, value.untilTitle)
        writer.endObject()
    }
}
