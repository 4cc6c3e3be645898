/*
 * Converts Target.App.Unknown, a pair of required strings named section and reference, to and from
 * a JSON object. Both keys share one String adapter. fromJson accepts them in any order and
 * ignores other keys. It then throws if either was null or missing.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_App_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Target.App.Unknown>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section", "reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "section")

    override fun fromJson(reader: JsonReader): Target.App.Unknown {
        var section: String? = null
        var reference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is section and 1 is reference, matching the order of options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                        "section", reader)
                1 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
                        "reference", reader)
            }
        }
        reader.endObject()
        // {"section":"x"} alone fails here with a missing reference, since section is checked
        // first and passes.
        return Target.App.Unknown(
                section = section ?: throw Util.missingProperty("section", "section", reader),
                reference = reference ?: throw Util.missingProperty("reference", "reference",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.App.Unknown?) {
        // Throws on null input; nullSafe() is the route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }

    /**
     * 40 is 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Target.App.Unknown").append(')')
    }
}
