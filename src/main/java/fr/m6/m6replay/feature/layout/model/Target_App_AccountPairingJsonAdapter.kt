/*
 * Maps Target.App.AccountPairing to and from a JSON object containing only the non-null string
 * "section". Reading tolerates and skips extra keys but throws if section is null or absent;
 * writing produces a single-key object.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_App_AccountPairingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Target.App.AccountPairing>() {
    /**
     * selectName matches "section" as 0 and every other name as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")
    override fun fromJson(reader: JsonReader): Target.App.AccountPairing {
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for section throws at once; when the key repeats, the last value
                    // is kept.
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                -1 -> {
                    // Both the name and its value are skipped, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"section":"pair"} builds the target, while {} throws a missing-property error.
        return Target.App.AccountPairing(section = section ?: throw Util.missingProperty("section", "section", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.App.AccountPairing?) {
        // Null input raises NullPointerException unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.AccountPairing)"
}
