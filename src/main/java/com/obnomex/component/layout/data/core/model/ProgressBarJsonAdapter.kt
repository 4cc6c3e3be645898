/*
 * Converts a ProgressBar to and from a JSON object whose three keys match the property names.
 * fromJson collects values by options index into nullable locals and then requires all three.
 * toJson writes them in declaration order, and one String adapter serves both titles.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgressBarJsonAdapter(moshi: Moshi): JsonAdapter<ProgressBar>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("progressValue", "startTitle", "endTitle")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "progressValue")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "startTitle")
    /**
     * 33 is the exact length: 21 prefix characters, 11 for the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProgressBar").append(')')
    }

    override fun fromJson(reader: JsonReader): ProgressBar {
        var localProgressValue: Int? = null
        var localStartTitle: String? = null
        var localEndTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of options, and -1 marks an unknown key that is
            // skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // progressValue is held as Int? only to tell "not yet seen" from a read value. The
                // value is stored without any range check.
                0 -> localProgressValue = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("progressValue", "progressValue", reader)
                1 -> localStartTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("startTitle", "startTitle", reader)
                2 -> localEndTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endTitle", "endTitle", reader)
            }
        }
        reader.endObject()
        // Each property is required, so a missing key fails here even when the others were read,
        // and a key given twice keeps its last value.
        return ProgressBar(
            progressValue = localProgressValue ?:
                    throw Util.missingProperty("progressValue", "progressValue", reader),
            startTitle = localStartTitle ?: throw Util.missingProperty("startTitle", "startTitle",
                reader),
            endTitle = localEndTitle ?: throw Util.missingProperty("endTitle", "endTitle", reader)
        )
    }

    /**
     * Null input throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ProgressBar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("progressValue")
        intAdapter.toJson(writer, value.progressValue)
        writer.name("startTitle")
        stringAdapter.toJson(writer, value.startTitle)
        writer.name("endTitle")
        stringAdapter.toJson(writer, value.endTitle)
        writer.endObject()
    }

}
