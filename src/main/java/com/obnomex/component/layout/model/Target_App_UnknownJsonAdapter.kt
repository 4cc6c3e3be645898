/*
 * Converts a JSON object to and from Target.App.Unknown, whose two string properties use the same
 * names as the JSON keys "section" and "reference". fromJson collects each value into a nullable
 * local while it walks the keys, and it builds the object only after the closing brace. Both keys
 * must be present and non-null. toJson writes the two keys back in a fixed order.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_App_UnknownJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.App.Unknown>() {
    /**
     * selectName returns a position in this table: 0 is "section" and 1 is "reference". If you
     * reorder the names, the when branches below read the wrong key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section",
        "reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "section")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.App.Unknown {
        reader.beginObject()
        var section: String? = null
        var reference: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. A key that is not
            // in the table gives -1 and is dropped, so {"section":"a","reference":"b","x":1}
            // decodes to Unknown(section="a", reference="b").
            when (reader.selectName(options)) {
                0 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                        "section", reader)
                1 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reference", "reference", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.App.Unknown(
            section = section ?: throw Util.missingProperty("section", "section", reader),
            reference = reference ?: throw Util.missingProperty("reference", "reference",
                reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.App.Unknown?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.Unknown)"
}
