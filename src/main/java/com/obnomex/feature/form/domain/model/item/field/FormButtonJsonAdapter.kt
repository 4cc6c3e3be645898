/*
 * Moshi adapter for FormButton that maps the keys title, description, style and action, and
 * delegates style and action to adapters obtained from the supplied Moshi instance. None of the
 * properties has a default, so no bit mask or reflective constructor is needed. fromJson gathers
 * every value into a local variable, then builds the object once the JSON object is closed. toJson
 * writes the four keys in a fixed order.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormButtonJsonAdapter(moshi: Moshi) : JsonAdapter<FormButton>() {

    /**
     * The order here sets the indexes that the when branches in fromJson match: 0 title, 1
     * description, 2 style, 3 action.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "style",
        "action"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val styleAdapter: JsonAdapter<FormButtonStyle> = moshi.adapter(FormButtonStyle::class.java, emptySet(), "style")

    private val actionAdapter: JsonAdapter<FormAction> = moshi.adapter(FormAction::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): FormButton {
        var title: String? = null
        var description: String? = null
        var style: FormButtonStyle? = null
        var action: FormAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Description is optional, so an explicit JSON null and a missing key both leave
                // it null.
                1 -> description = descriptionAdapter.fromJson(reader)
                // A required key given as explicit null fails right away with unexpectedNull; a
                // key that never appears fails only after the whole object has been read.
                2 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                3 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    // Unrecognised keys and their values are skipped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are checked here, after endObject, so the error message carries
        // the reader's path once the object has been fully read.
        return FormButton(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            style = style ?: throw Util.missingProperty("style", "style", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormButton?) {
        if (value_ == null) {
            // Nullable FormButton values must go through nullSafe(), which handles null before
            // this adapter is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        // A null description is still handed to the adapter; whether the "description" key then
        // appears depends on the writer's null-serialization setting.
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FormButton)"
}
