/*
 * Reads and writes a ShowtimeAction as a JSON object with one required string, label; unknown keys
 * are skipped on read, and only label is written.
 */
package fr.m6.m6replay.feature.premium.presentation.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowtimeActionJsonAdapter(moshi: Moshi) : JsonAdapter<ShowtimeAction>() {
    private val options = JsonReader.Options.of("label")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")
    override fun fromJson(reader: JsonReader): ShowtimeAction {
        reader.beginObject()
        var label: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for label fails here at once, while an absent label is caught after
                // the loop; if label appears twice, the last value wins.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label",
                    "label",
                    reader
                )
                -1 -> {
                    // selectName returns -1 for names not in options, so both the name and its
                    // value are consumed, e.g. {"label":"Play","x":1} keeps only Play.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowtimeAction(
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShowtimeAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    /**
     * 37 is only the initial buffer size; the resulting text is 36 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShowtimeAction").append(')')
    }
}
