/*
 * Converts DateOfBirthProfileField to and from JSON objects with the keys "title" and "mandatory",
 * using Moshi's streaming reader and writer. fromJson collects each known key into a nullable
 * local, skips unknown keys, and builds the object only after the closing brace, so key order does
 * not matter and a missing or null key fails with an exception. toJson writes both keys in a fixed
 * order and refuses a null value.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DateOfBirthProfileFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<DateOfBirthProfileField>() {
    /**
     * Option indices 0 and 1 match the branches in fromJson, so reordering these names would route
     * values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "mandatory")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "mandatory")

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DateOfBirthProfileField").append(')') }

    public override fun fromJson(reader: JsonReader): DateOfBirthProfileField {
        var title: String? = null
        var mandatory: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key that is present throws at once, while an absent key is
                // caught later by missingProperty.
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> mandatory = mandatoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DateOfBirthProfileField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            mandatory = mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DateOfBirthProfileField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value.mandatory)
        writer.endObject()
    }
}
