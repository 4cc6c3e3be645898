/*
 * Reads and writes ProgressBar as a JSON object with the keys progressValue, startTitle and
 * endTitle, all three required. fromJson collects the values into nullable locals while walking
 * the object. It then builds the bar, throwing for any key that was null or missing. toJson writes
 * the three keys in a fixed order.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProgressBarJsonAdapter(moshi: Moshi) : JsonAdapter<ProgressBar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("progressValue", "startTitle",
            "endTitle")

    private val progressValueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "progressValue")

    /**
     * Shared by startTitle and endTitle; the name argument only labels errors, so it says
     * startTitle even while endTitle is read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "startTitle")

    override fun fromJson(reader: JsonReader): ProgressBar {
        var progressValue: Int? = null
        var startTitle: String? = null
        var endTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 marks a key not in options; both the name and the value are skipped, so
            // extra keys do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The elvis turns a null result into an error that names the key.
                0 -> progressValue = progressValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("progressValue", "progressValue", reader)
                1 -> startTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTitle", "startTitle", reader)
                2 -> endTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTitle",
                        "endTitle", reader)
            }
        }
        reader.endObject()
        // Any key absent from the object throws here; a progressValue of 0 is valid, because only
        // null counts as missing.
        return ProgressBar(
                progressValue = progressValue ?: throw Util.missingProperty("progressValue",
                        "progressValue", reader),
                startTitle = startTitle ?: throw Util.missingProperty("startTitle", "startTitle",
                        reader),
                endTitle = endTitle ?: throw Util.missingProperty("endTitle", "endTitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgressBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("progressValue")
        progressValueAdapter.toJson(writer, value_.progressValue)
        writer.name("startTitle")
        stringAdapter.toJson(writer, value_.startTitle)
        writer.name("endTitle")
        stringAdapter.toJson(writer, value_.endTitle)
        writer.endObject()
    }

    /**
     * 33 is the 21 prefix characters, plus 11 for ProgressBar, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProgressBar").append(')')
    }
}
