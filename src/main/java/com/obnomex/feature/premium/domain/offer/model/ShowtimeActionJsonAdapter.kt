/*
 * Converts ShowtimeAction to and from a JSON object whose only key is a required label. fromJson
 * matches each key against options by position, so the branch numbers in the when must follow the
 * order of names given to Options.of. toJson writes that single key back through the same String
 * adapter.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowtimeActionJsonAdapter(moshi: Moshi) : JsonAdapter<ShowtimeAction>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val labelAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )

    override fun fromJson(reader: JsonReader): ShowtimeAction {
        // Stays null until a label key is read, so a null here after the loop means the key never
        // appeared.
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If label occurs more than once, each occurrence is parsed and the last one wins.
            when (reader.selectName(options)) {
                // A label given as JSON null fails at once with an unexpected-null error, while an
                // absent label fails only after the object is closed.
                0 -> label = labelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowtimeAction(
            label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, showtimeAction: ShowtimeAction?) {
        if (showtimeAction == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, showtimeAction.label)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShowtimeAction)"
    }
}
