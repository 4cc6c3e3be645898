/*
 * A Moshi adapter that reads a JSON object by matching each name against a fixed option list. It
 * keeps the value for each known name and checks at the end that both fields were seen. Writing
 * emits both fields in a fixed order through the same delegate adapters.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes Target.App.Premium: its section and its details (the product codes it offers). */
class Target_App_PremiumJsonAdapter(moshi: Moshi) : JsonAdapter<Target.App.Premium>() {
    /**
     * The option index decides the branch: 0 is section and 1 is details.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

    private val detailsAdapter: JsonAdapter<Target.App.Premium.Details> =
        moshi.adapter(Target.App.Premium.Details::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): Target.App.Premium {
        var section: String? = null
        var details: Target.App.Premium.Details? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws JsonDataException. A name that appears twice keeps
                // its last value.
                0 -> section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                1 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // JSON are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that was absent from the object throws JsonDataException here, after the whole
        // object has been consumed.
        return Target.App.Premium(
            section = section ?: throw Util.missingProperty("section", "section", reader),
            details = details ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.App.Premium?) {
        // A null value is refused here. A nullable field needs this adapter wrapped with
        // nullSafe(), which writes null itself.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.App.Premium)"
}
