/*
 * Moshi adapter that reads and writes ConsentDetails as a JSON object with "type", "consent" and
 * "form" fields. Each field uses its own delegate adapter from the Moshi instance, and missing or
 * null fields end in an error instead of a default value.
 */
package com.obnomex.feature.consent.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentDetails>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * order must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "consent", "form")
    private val typeAdapter: JsonAdapter<ConsentDetails.ConsentType> = moshi.adapter(
        ConsentDetails.ConsentType::class.java,
        emptySet(),
        "type",
    )
    private val consentAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "consent",
    )
    private val formAdapter: JsonAdapter<ConsentDetails.ConsentForm> = moshi.adapter(
        ConsentDetails.ConsentForm::class.java,
        emptySet(),
        "form",
    )

    override fun fromJson(reader: JsonReader): ConsentDetails {
        var type: ConsentDetails.ConsentType? = null
        var consent: Boolean? = null
        var form: ConsentDetails.ConsentForm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their values, so extra fields in the JSON
            // are ignored.
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws at once, and a repeated field keeps the
                // last value read.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> consent = consentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent", "consent", reader)
                2 -> form = formAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null at this point and throws a missing-property
        // error naming that field.
        return ConsentDetails(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
            form = form ?: throw Util.missingProperty("form", "form", reader),
        )
    }

    /**
     * A null value throws here, and a caller has to wrap the adapter with nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value: ConsentDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the order type, consent, form.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("consent")
        consentAdapter.toJson(writer, value.consent)
        writer.name("form")
        formAdapter.toJson(writer, value.form)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("ConsentDetails")
        append(')')
    }
}
