/*
 * Converts a JSON object to and from Target.Layout, which has the same three string keys as
 * Download: "section", "type" and "id". fromJson fills a nullable local for each key and ignores
 * keys it does not know. It throws when a known key holds null, and it throws after the object
 * ends if any of the three keys never appeared. toJson rejects a null Layout and otherwise writes
 * the three properties in a fixed order through a single shared string adapter.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_LayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Layout>() {
    /**
     * The when branches depend on these positions: 0 is "section", 1 is "type" and 2 is "id".
     * Adding a name in the middle of this list shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "section")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Layout {
        reader.beginObject()
        var section: String? = null
        var type: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            // For a repeated key, the later value replaces the earlier one. For example,
            // {"id":"1","id":"2",...} keeps "2".
            when (reader.selectName(options)) {
                0 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                        "section", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so a value is built only from a fully consumed object.
        // Any property still null at this point means its key was missing.
        return Target.Layout(
            section = section ?: throw Util.missingProperty("section", "section", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Layout?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as section, type, id, whatever order they had in the input.
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Layout)"
}
