/*
 * Converts a JSON object to and from Target.Download, which has three string properties:
 * "section", "type" and "id". fromJson reads the keys in any order, skips keys it does not
 * recognise, and rejects an explicit null for a known key. It builds the result only after the
 * whole object has been read, so a missing key fails with a JSON error. toJson writes all three
 * keys back in a fixed order, using the one string adapter for every property.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_DownloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Download>() {
    /**
     * selectName returns the position of the matched name in this table: 0 is "section", 1 is
     * "type" and 2 is "id". These positions are the numbers in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "section")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Download {
        reader.beginObject()
        var section: String? = null
        var type: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            // Each matched key overwrites its local variable, so when a key is repeated the last
            // occurrence wins. A key that is not in the table gives -1, and its name and value are
            // skipped together.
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
        // All three properties are required, so {"section":"s","type":"t"} throws a
        // missing-property error for "id" instead of building a Download.
        return Target.Download(
            section = section ?: throw Util.missingProperty("section", "section", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Download?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is always section, type, id, whatever order the keys had in the input.
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Download)"
}
