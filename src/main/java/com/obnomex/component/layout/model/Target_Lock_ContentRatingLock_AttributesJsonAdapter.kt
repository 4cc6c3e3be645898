/*
 * Converts a JSON object to and from Target.Lock.ContentRatingLock.Attributes, translating the
 * snake_case keys "from_title" and "until_title" to the camelCase properties fromTitle and
 * untilTitle. Both values are strings, read and written through one string adapter from Moshi.
 * fromJson requires both keys, rejects null for either, and skips any other key. toJson writes the
 * snake_case names, so its output round-trips through fromJson.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_Lock_ContentRatingLock_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Lock.ContentRatingLock.Attributes>() {
    /**
     * The JSON names go in this table, not the property names. A payload that uses "fromTitle"
     * would fall into the -1 branch and leave the value missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_title",
        "until_title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "fromTitle")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock.Attributes {
        reader.beginObject()
        var fromTitle: String? = null
        var untilTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error passes "fromTitle" as the property and "from_title" as the JSON key,
                // so the message can name both.
                0 -> fromTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fromTitle", "from_title", reader)
                1 -> untilTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("untilTitle", "until_title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"from_title":"A"} without "until_title" fails here with a missing-property error for
        // untilTitle.
        return Target.Lock.ContentRatingLock.Attributes(
            fromTitle = fromTitle ?: throw Util.missingProperty("fromTitle", "from_title", reader),
            untilTitle = untilTitle ?: throw Util.missingProperty("untilTitle", "until_title", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Lock.ContentRatingLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written as from_title, then until_title.
        writer.name("from_title")
        stringAdapter.toJson(writer, value.fromTitle)
        writer.name("until_title")
        stringAdapter.toJson(writer, value.untilTitle)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(Target.Lock.ContentRatingLock.Attributes)"
}
