/*
 * Converts a ParentalRestriction to and from a JSON object with Moshi's streaming reader and
 * writer. Reading matches each key against a fixed name table and fills both fields through one
 * shared nullable string adapter. Writing always emits both keys in the same order.
 */
package com.obnomex.feature.parentalcontrol.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ParentalRestrictionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentalRestriction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max_csa_id", "maxCsaCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "maxCsaId")

    override fun fromJson(reader: JsonReader): ParentalRestriction {
        var maxCsaId: String? = null
        var maxCsaCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its field null, and a repeated key keeps only its last value.
            when (reader.selectName(options)) {
                0 -> maxCsaId = stringAdapter.fromJson(reader)
                1 -> maxCsaCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParentalRestriction(
            maxCsaId = maxCsaId,
            maxCsaCode = maxCsaCode)
    }

    override fun toJson(writer: JsonWriter, value: ParentalRestriction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_csa_id")
        stringAdapter.toJson(writer, value.maxCsaId)
        writer.name("maxCsaCode")
        stringAdapter.toJson(writer, value.maxCsaCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ParentalRestriction").append(')') }
}
