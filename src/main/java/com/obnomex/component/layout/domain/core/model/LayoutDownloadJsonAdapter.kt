/*
 * Converts a LayoutDownload to and from a JSON object using one delegate adapter per property,
 * each obtained once from Moshi at construction. fromJson collects the five keys in any order into
 * nullable locals and skips unknown keys, then builds the object, failing if any required value is
 * absent. toJson writes the same five keys back in a fixed order. Only analytics is optional.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LayoutDownloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LayoutDownload>() {

    /**
     * selectName returns a key's position in this table, so the branches 0 to 4 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "analytics",
        "downloadId",
        "ownerId",
        "programContent",
        "videoContent",
    )

    private val nullableBagAdapter: JsonAdapter<Bag?> = moshi.adapter<Bag?>(
        Bag::class.java,
        emptySet(),
        "analytics",
    )

    /**
     * One String adapter serves both downloadId and ownerId; the last argument only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "downloadId",
    )

    private val programContentAdapter: JsonAdapter<ProgramContent> = moshi.adapter<ProgramContent>(
        ProgramContent::class.java,
        emptySet(),
        "programContent",
    )

    private val videoContentAdapter: JsonAdapter<VideoContent> = moshi.adapter<VideoContent>(
        VideoContent::class.java,
        emptySet(),
        "videoContent",
    )

    override fun fromJson(reader: JsonReader): LayoutDownload {
        var analytics: Bag? = null
        var downloadId: String? = null
        var ownerId: String? = null
        var programContent: ProgramContent? = null
        var videoContent: VideoContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    analytics = nullableBagAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for a required key fails here via Util.unexpectedNull.
                    // A repeated key simply overwrites the earlier value.
                    downloadId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("downloadId", "downloadId", reader)
                }
                2 -> {
                    ownerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                }
                3 -> {
                    programContent = programContentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("programContent", "programContent", reader)
                }
                4 -> {
                    videoContent = videoContentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoContent", "videoContent", reader)
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared are still null and raise Util.missingProperty; a
        // missing analytics stays null.
        return LayoutDownload(
            analytics = analytics,
            downloadId = downloadId ?: throw Util.missingProperty("downloadId", "downloadId", reader),
            ownerId = ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
            programContent = programContent ?: throw Util.missingProperty("programContent", "programContent", reader),
            videoContent = videoContent ?: throw Util.missingProperty("videoContent", "videoContent", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LayoutDownload?) {
        if (value_ == null) {
            // Null values are rejected; callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("analytics")
        // A null analytics goes through the nullable adapter; whether the key is kept with a null
        // depends on the writer's serializeNulls setting.
        nullableBagAdapter.toJson(writer, value_.analytics)

        writer.name("downloadId")
        stringAdapter.toJson(writer, value_.downloadId)

        writer.name("ownerId")
        stringAdapter.toJson(writer, value_.ownerId)

        writer.name("programContent")
        programContentAdapter.toJson(writer, value_.programContent)

        writer.name("videoContent")
        videoContentAdapter.toJson(writer, value_.videoContent)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the output length: 21 characters of prefix, 14 for LayoutDownload and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LayoutDownload").append(')')
    }
}
