/*
 * Converts a LayoutDownload to and from a JSON object keyed analytics, downloadId, ownerId,
 * programContent and videoContent, each value going through an adapter taken from the given Moshi
 * once at construction. fromJson gathers keys in any order into local variables and checks the
 * four required ones only after the object closes; toJson writes all five keys in a fixed order.
 * Only analytics may be null or absent.
 */
package fr.m6.m6replay.feature.layout.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutDownloadJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutDownload>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * rely on this order.
     */
    private val options = JsonReader.Options.of("analytics", "downloadId", "ownerId", "programContent", "videoContent")
    private val analyticsAdapter = moshi.adapter<Bag?>(Bag::class.java, emptySet(), "analytics")
    /**
     * Also serves ownerId, both being non-null strings.
     */
    private val downloadIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "downloadId")
    private val programContentAdapter = moshi.adapter<ProgramContent>(ProgramContent::class.java, emptySet(), "programContent")
    private val videoContentAdapter = moshi.adapter<VideoContent>(VideoContent::class.java, emptySet(), "videoContent")

    override fun fromJson(reader: JsonReader): LayoutDownload {
        var analytics: Bag? = null
        var downloadId: String? = null
        var ownerId: String? = null
        var programContent: ProgramContent? = null
        var videoContent: VideoContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an unlisted key yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    analytics = analyticsAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null fails at once with a JsonDataException naming the key and
                    // path, whereas an absent key is reported only after endObject.
                    downloadId = downloadIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadId", "downloadId", reader)
                }
                2 -> {
                    ownerId = downloadIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                }
                3 -> {
                    programContent = programContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programContent", "programContent", reader)
                }
                4 -> {
                    videoContent = videoContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoContent", "videoContent", reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding downloadId, ownerId and programContent but no
        // videoContent throws at the last argument.
        return LayoutDownload(
                analytics,
                downloadId ?: throw Util.missingProperty("downloadId", "downloadId", reader),
                ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                programContent ?: throw Util.missingProperty("programContent", "programContent", reader),
                videoContent ?: throw Util.missingProperty("videoContent", "videoContent", reader))
    }

    override fun toJson(writer: JsonWriter, value: LayoutDownload?) {
        // Nulls are refused; nullSafe() handles them upstream.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.name("downloadId")
        downloadIdAdapter.toJson(writer, value.downloadId)
        writer.name("ownerId")
        downloadIdAdapter.toJson(writer, value.ownerId)
        writer.name("programContent")
        programContentAdapter.toJson(writer, value.programContent)
        writer.name("videoContent")
        videoContentAdapter.toJson(writer, value.videoContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayoutDownload)"
}
