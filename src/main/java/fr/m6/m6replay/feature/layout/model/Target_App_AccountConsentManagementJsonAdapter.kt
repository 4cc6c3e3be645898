/*
 * Converts Target.App.AccountConsentManagement to and from a JSON object whose single field is the
 * non-null string "section". Keys may come in any order, unknown ones are dropped, and a null or
 * absent section makes parsing fail rather than produce a target.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_App_AccountConsentManagementJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Target.App.AccountConsentManagement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")
    /**
     * Consumes exactly one object, so the reader must be positioned at its opening brace.
     */
    override fun fromJson(reader: JsonReader): Target.App.AccountConsentManagement {
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                -1 -> {
                    // An unknown name such as "foo" yields -1, and both the name and its whole
                    // value, even a nested object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"section":"consent","x":[1,2]} builds the target with section "consent".
        return Target.App.AccountConsentManagement(section = section ?: throw Util.missingProperty("section", "section", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.App.AccountConsentManagement?) {
        // A null value throws here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.AccountConsentManagement)"
}
