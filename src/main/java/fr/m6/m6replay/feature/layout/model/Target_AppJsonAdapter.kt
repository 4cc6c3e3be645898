/*
 * Converts a Target.App to and from a JSON object with two required string keys, "section" and
 * "reference". Both keys share one string adapter from Moshi. Reading collects the two strings,
 * ignores any other key, and constructs the target once the object is closed. Writing emits the
 * two keys in that same order.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_AppJsonAdapter(moshi: Moshi) : JsonAdapter<Target.App>() {
    /**
     * Index 0 is "section" and index 1 is "reference", matching the when branches in fromJson.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("section", "reference")
    /**
     * Although it is requested under the name "section", this one adapter also reads and writes
     * "reference".
     */
    @JvmField val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "section")

    override fun toString(): String = "GeneratedJsonAdapter(Target.App)"

    /**
     * Example: {"section":"a","reference":"b","x":1} gives Target.App("a","b"), with "x" skipped.
     * {"section":"a"} throws missingProperty for "reference". A value the string adapter reads as
     * null, such as a JSON null, throws unexpectedNull before the object ends.
     */
    override fun fromJson(reader: JsonReader): Target.App {
        var section: String? = null
        var reference: String? = null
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
                    reference = stringAdapter.fromJson(reader)
                    if (reference == null) {
                        throw Util.unexpectedNull("reference", "reference", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (section == null) {
            throw Util.missingProperty("section", "section", reader)
        } else {
            if (reference == null) {
                throw Util.missingProperty("reference", "reference", reader)
            } else {
                return Target.App(section, reference)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Target.App?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.endObject()
    }
}
