/*
 * Converts a Target.Download to and from a JSON object holding three required string members:
 * section, type and id. fromJson collects the members in any order into local nullable slots. It
 * builds the object only after the closing brace has been consumed, so an absent member fails with
 * its JSON path instead of giving a partial value. toJson writes the three names in a fixed order,
 * so a round trip keeps the values but drops unknown members and the input's member order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_DownloadJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Download>() {
    /**
     * selectName returns the position of a matched name in this list, so 0 is section, 1 is type
     * and 2 is id; changing the order here means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "type",
            "id")

    /**
     * A single String adapter reads and writes all three members; the last argument is used only
     * to name the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "section")

    public override fun fromJson(reader: JsonReader): Target.Download {
        var section: String? = null
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null is not treated as
            // absent: it throws at once with both the Kotlin and JSON names.
            when (reader.selectName(options)) {
                0 -> section = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("section", "section", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // first and then its whole value, which may be a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Members that never appeared are caught here; for example, input with only section and
        // type throws a missing-property error for id.
        return Target.Download(
                section = section ?: throw Util.missingProperty("section", "section",
                        reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Download?) {
        if (value_ == null) {
            // A null value is refused instead of being written as JSON null; a caller that needs
            // nulls wraps this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The capacity is the exact result length: 21 characters of prefix, 15 for Target.Download and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("Target.Download").append(')') }
}
