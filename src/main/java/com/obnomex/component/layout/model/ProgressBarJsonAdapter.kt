package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All three keys are required and none may be null.
 */
class ProgressBarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgressBar>() {

    /**
     * The order here fixes the index that selectName returns, so it must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("progressValue", "startTitle", "endTitle")

    private val progressValueAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "progressValue")

    /**
     * Also serves endTitle, since both titles are plain String.
     */
    private val startTitleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startTitle")

    override fun fromJson(reader: JsonReader): ProgressBar {
        var progressValue: Int? = null
        var startTitle: String? = null
        var endTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a missing key is reported after the
                // object ends. A repeated key keeps its last value.
                0 -> progressValue =
                    progressValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "progressValue",
                        "progressValue",
                        reader
                    )
                1 -> startTitle = startTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTitle",
                    "startTitle",
                    reader
                )
                2 -> endTitle = startTitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTitle",
                    "endTitle",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next hasNext would land on it instead
                    // of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only after endObject, so every key is read before a missing
        // one is reported.
        @Suppress("UNCHECKED_CAST")
        return ProgressBar(
            progressValue ?: throw Util.missingProperty(
                "progressValue",
                "progressValue",
                reader
            ),
            startTitle ?: throw Util.missingProperty("startTitle", "startTitle", reader),
            endTitle ?: throw Util.missingProperty("endTitle", "endTitle", reader)
        )
    }

    /**
     * Null is rejected. Callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ProgressBar?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("progressValue")
        progressValueAdapter.toJson(writer, value.progressValue)
        writer.name("startTitle")
        startTitleAdapter.toJson(writer, value.startTitle)
        writer.name("endTitle")
        startTitleAdapter.toJson(writer, value.endTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgressBar)"
}
