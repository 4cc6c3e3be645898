/*
 * Reads and writes NotificationSwitchField as a JSON object with the keys title and extraTitle for
 * Moshi. fromJson ignores other keys, rejects a null or missing title, and accepts a null or
 * missing extraTitle. value is neither read nor written, so it stays at its null initializer.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationSwitchFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSwitchField>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "extraTitle"
    )

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val extraTitleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "extraTitle")

    override fun fromJson(reader: JsonReader): NotificationSwitchField {
        reader.beginObject()
        var title: String? = null
        var extraTitle: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose value
            // is then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> extraTitle = extraTitleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing title throws here only after the whole object has been consumed. If a key
        // appears more than once, its last value is the one kept.
        return NotificationSwitchField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            extraTitle = extraTitle
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationSwitchField?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        extraTitleAdapter.toJson(writer, value.extraTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationSwitchField)"
}
