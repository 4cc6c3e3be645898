/*
 * Reads and writes Target.App.AccountBilling as a JSON object holding one required string,
 * "section". Parsing skips any other keys and builds the target only after the object closes;
 * writing emits exactly that one key.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_App_AccountBillingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Target.App.AccountBilling>() {
    /**
     * selectName returns 0 for "section" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")
    override fun fromJson(reader: JsonReader): Target.App.AccountBilling {
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once; if the key repeats, the later value
                    // overwrites the earlier one.
                    section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // section is still null only when the key never appeared, e.g. {} or {"other":1}, and that
        // throws.
        return Target.App.AccountBilling(section = section ?: throw Util.missingProperty("section", "section", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.App.AccountBilling?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.AccountBilling)"
}
