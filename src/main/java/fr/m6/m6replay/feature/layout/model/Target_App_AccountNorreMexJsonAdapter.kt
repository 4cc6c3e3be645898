/*
 * Parses and writes Target.App.AccountNorreMex as a JSON object with one required string field,
 * "section". Unrecognized keys are skipped while reading, a null or missing section throws, and
 * writing outputs that field alone.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_App_AccountNorreMexJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Target.App.AccountNorreMex>() {
    /**
     * Index 0 of these options corresponds to "section"; anything else makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")
    override fun fromJson(reader: JsonReader): Target.App.AccountNorreMex {
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null is refused here; a repeated key simply replaces the earlier value.
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                -1 -> {
                    // Unknown keys are discarded with their values, so extra fields never change
                    // the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, and only if section was read, otherwise
        // missingProperty throws.
        return Target.App.AccountNorreMex(section = section ?: throw Util.missingProperty("section", "section", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.App.AccountNorreMex?) {
        // A null value throws; callers needing JSON null wrap this adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.AccountNorreMex)"
}
