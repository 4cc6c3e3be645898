/*
 * Encodes Target.App.AccountParentalControl as a JSON object carrying one required string,
 * "section", and decodes it back. Decoding ignores unknown keys and throws when section is null or
 * never present; encoding writes only that key.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_App_AccountParentalControlJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Target.App.AccountParentalControl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")
    /**
     * Reads exactly one object; the reader must sit at its start and is left just after its
     * closing brace.
     */
    override fun fromJson(reader: JsonReader): Target.App.AccountParentalControl {
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null fails immediately here, unlike an absent key, which is only detected
                    // after the loop.
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                -1 -> {
                    // Any other name returns -1, and its value, however deep, is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"a":1,"section":"pc"} gives section "pc"; {"a":1} throws because section was
        // never set.
        return Target.App.AccountParentalControl(section = section ?: throw Util.missingProperty("section", "section", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.App.AccountParentalControl?) {
        // A null value throws; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.AccountParentalControl)"
}
