/*
 * Converts LayoutDownload to and from a JSON object with Moshi. The constructor fetches one
 * delegate adapter per property type from the given Moshi instance. fromJson matches each key
 * against the options table, hands the value to the matching delegate, and builds the data class
 * only after endObject. toJson writes the same five keys in a fixed order through the same
 * delegates, so the output can be read back by fromJson.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.obnomex.component.layout.model.Bag as Analytics

class LayoutDownloadJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutDownload>() {
    /**
     * selectName returns the position of a name in this list, so the branches in fromJson rely on
     * this exact order; reordering one without the other would put values into the wrong fields.
     */
    private val options: Options = Options.of("analytics", "downloadId", "ownerId", "programContent",
        "videoContent")

    private val nullableAnalyticsAdapter: JsonAdapter<Analytics?> =
        moshi.adapter(Analytics::class.java, emptySet(), "analytics")

    /**
     * A single String adapter serves both downloadId and ownerId, because Moshi resolves delegates
     * by type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "downloadId")

    private val programContentAdapter: JsonAdapter<ProgramContent> =
        moshi.adapter(ProgramContent::class.java, emptySet(), "programContent")

    private val videoContentAdapter: JsonAdapter<VideoContent> =
        moshi.adapter(VideoContent::class.java, emptySet(), "videoContent")

    override fun fromJson(reader: JsonReader): LayoutDownload {
        // Locals start as null, so after the loop a null required value can only mean its key was
        // absent, because an explicit JSON null has already thrown inside the loop.
        var analytics: Analytics? = null
        var downloadId: String? = null
        var ownerId: String? = null
        var programContent: ProgramContent? = null
        var videoContent: VideoContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
                // A required key that carries a JSON null fails here with unexpectedNull rather
                // than later with missingProperty; if a key repeats, the later value overwrites
                // the earlier one.
                1 -> downloadId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("downloadId",
                        "downloadId", reader)

                2 -> ownerId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ownerId",
                        "ownerId", reader)

                3 -> programContent = programContentAdapter.fromJson(reader) ?: throw unexpectedNull("programContent",
                        "programContent", reader)

                4 -> videoContent = videoContentAdapter.fromJson(reader) ?: throw unexpectedNull("videoContent",
                        "videoContent", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are checked in constructor order, so {"downloadId":"a"} fails on
        // ownerId, the first one missing; analytics may stay null without error.
        return LayoutDownload(
            analytics = analytics,
            downloadId = downloadId ?: throw missingProperty("downloadId", "downloadId", reader),
            ownerId = ownerId ?: throw missingProperty("ownerId", "ownerId", reader),
            programContent = programContent ?: throw missingProperty("programContent",
                "programContent", reader),
            videoContent = videoContent ?: throw missingProperty("videoContent", "videoContent",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LayoutDownload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("analytics")
        // A null analytics value is passed to the delegate as null; whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        nullableAnalyticsAdapter.toJson(writer, value.analytics)
        writer.name("downloadId")
        stringAdapter.toJson(writer, value.downloadId)
        writer.name("ownerId")
        stringAdapter.toJson(writer, value.ownerId)
        writer.name("programContent")
        programContentAdapter.toJson(writer, value.programContent)
        writer.name("videoContent")
        videoContentAdapter.toJson(writer, value.videoContent)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the exact length: 21 characters of prefix, 14 for LayoutDownload and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LayoutDownload").append(')')
    }
}
