/*
 * Converts a Target.Live to and from a JSON object holding two required strings, "section" and
 * "id". Reading accepts the keys in any order and stores each recognised string in a local. Only
 * after endObject does it check that both arrived before building the target. Writing outputs
 * "section" and then "id" through the one shared string adapter.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_LiveJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Live>() {
    /**
     * selectName maps "section" to 0, "id" to 1 and any other key to -1.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("section", "id")
    @JvmField val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "section")

    override fun toString(): String = "GeneratedJsonAdapter(Target.Live)"

    /**
     * If both keys are missing, the error names "section" because it is checked first. A key
     * repeated in the object keeps its last value. An empty string is accepted, since only null is
     * rejected.
     */
    override fun fromJson(reader: JsonReader): Target.Live {
        var section: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    section = stringAdapter.fromJson(reader)
                    if (section == null) {
                        throw Util.unexpectedNull("section", "section", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (section == null) {
            throw Util.missingProperty("section", "section", reader)
        } else {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else {
                return Target.Live(section, id)
            }
        }
    }

    /**
     * The order of fields in the output is fixed, whatever order the keys were read in.
     */
    override fun toJson(writer: JsonWriter, value: Target.Live?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
