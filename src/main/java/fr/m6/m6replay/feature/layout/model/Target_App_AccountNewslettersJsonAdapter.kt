/*
 * Serializes Target.App.AccountNewsletters as a one-field JSON object keyed "section" and parses
 * it back. Extra keys in the input are ignored, the field is mandatory and non-null, and output
 * always contains just that field.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_App_AccountNewslettersJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Target.App.AccountNewsletters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")
    override fun fromJson(reader: JsonReader): Target.App.AccountNewsletters {
        var section: String? = null
        reader.beginObject()
        // Every name in the object is visited, so the section key may appear before or after any
        // unknown keys.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A value of null here throws immediately instead of being kept as missing.
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"x":true} leaves section null and fails with a missing-property error;
        // {"section":"n"} builds the target.
        return Target.App.AccountNewsletters(section = section ?: throw Util.missingProperty("section", "section", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.App.AccountNewsletters?) {
        // Null values are rejected; nullSafe() is the way to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.AccountNewsletters)"
}
