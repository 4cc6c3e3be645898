/*
 * Reads and writes a NotificationToggleField as a JSON object with the keys title and extraTitle,
 * using Moshi. fromJson walks the object once and keeps each matched value in a local. It builds
 * the field only after the object is closed: title must be present and non-null, while extraTitle
 * may be absent or null. toJson always names both keys in a fixed order.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationToggleFieldJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationToggleField>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "extraTitle")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title")

    private val extraTitleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "extraTitle")

    override fun fromJson(reader: JsonReader): NotificationToggleField {
        var title: String? = null
        var extraTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's position in options: 0 for title, 1 for extraTitle, or
            // -1 for any other name.
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> extraTitle = extraTitleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A title key that never appeared fails here with missingProperty, unlike the
        // unexpectedNull thrown above when title is present as JSON null.
        return NotificationToggleField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            extraTitle = extraTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationToggleField?) {
        // A null object is rejected here; callers that need to write null must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("extraTitle")
        extraTitleAdapter.toJson(writer, value_.extraTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NotificationToggleField").append(')')
    }
}
