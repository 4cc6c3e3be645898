/*
 * Reads and writes a Broadcast as a JSON object with Moshi, mapping thirteen snake_case keys to
 * its properties. fromJson walks the object once, matches each key by its index in options,
 * decodes the value through one of five delegate adapters taken from the Moshi instance at
 * construction, and holds it in a local variable until the object closes. Only after endObject
 * does it build the Broadcast, so a key that never appears is reported as missing, while a key
 * present with JSON null fails at once. toJson writes the same keys in the same order through the
 * same delegates, so each property uses one adapter in both directions.
 */
package fr.m6.m6replay.component.tvprogram.data.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import fr.m6.m6replay.component.tvprogram.data.SecondsToMillis

class BroadcastJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<Broadcast>() {
    /**
     * The order of these names fixes the index that selectName returns, and the when branches in
     * fromJson depend on it: sub_type is 0 and timestamp_end_preroll is 12. Inserting or
     * reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sub_type",
            "program_id", "is_live", "frame_end", "title", "frame_start", "video_id",
            "frame_start_preroll", "frame_end_preroll", "timestamp_start", "timestamp_end",
            "timestamp_start_preroll", "timestamp_end_preroll")

    /**
     * One adapter serves both sub_type and title; the last argument only names a property for
     * Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "subtype")

    /**
     * Used only for program_id; the four timestamps go through the qualified adapter below
     * instead.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "programId")

    /**
     * One Int adapter is shared by is_live and all four frame keys, so isLive is read and written
     * as a number, not a boolean.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "isLive")

    /**
     * video_id is the only key that may be null or absent; its value reaches Broadcast without any
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoId")

    // The qualifier annotations are read back from this field by its name
    @field:SecondsToMillis
    private val longAtSecondsToMillisAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!,
            Types.getFieldJsonQualifierAnnotations(BroadcastJsonAdapter::class.java,
            "longAtSecondsToMillisAdapter"), "startTimestamp")

    /**
     * Every local starts as null, meaning not seen yet. A duplicate key overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): Broadcast {
        var subtype: String? = null
        var programId: Long? = null
        var isLive: Int? = null
        var endFrame: Int? = null
        var title: String? = null
        var startFrame: Int? = null
        var videoId: String? = null
        var startFramePreroll: Int? = null
        var endFramePreroll: Int? = null
        var startTimestamp: Long? = null
        var endTimestamp: Long? = null
        var startTimestampPreroll: Long? = null
        var endTimestampPreroll: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name. For example, an extra key such as "foo":1 is passed over without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key whose value decodes to null fails here with unexpectedNull rather
                // than later as a missing property.
                0 -> subtype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtype",
                        "sub_type", reader)
                1 -> programId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programId",
                        "program_id", reader)
                2 -> isLive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive",
                        "is_live", reader)
                3 -> endFrame = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endFrame",
                        "frame_end", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                5 -> startFrame = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startFrame",
                        "frame_start", reader)
                // No null check, so "video_id":null leaves videoId null, just as an absent key
                // would.
                6 -> videoId = nullableStringAdapter.fromJson(reader)
                7 -> startFramePreroll = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startFramePreroll", "frame_start_preroll", reader)
                8 -> endFramePreroll = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endFramePreroll", "frame_end_preroll", reader)
                // All four timestamp keys share the qualifier-annotated adapter, so whatever that
                // qualifier registers applies to each of them, and toJson applies the same adapter
                // on the way out.
                9 -> startTimestamp = longAtSecondsToMillisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTimestamp", "timestamp_start",
                                reader)
                10 -> endTimestamp = longAtSecondsToMillisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTimestamp", "timestamp_end",
                                reader)
                11 -> startTimestampPreroll = longAtSecondsToMillisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTimestampPreroll",
                                "timestamp_start_preroll", reader)
                12 -> endTimestampPreroll = longAtSecondsToMillisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTimestampPreroll", "timestamp_end_preroll",
                                reader)
            }
        }
        // The closing brace is consumed before validation, so the reader is already past the
        // object when a missing property is reported.
        reader.endObject()
        // Each required local is checked in argument order, and the first absent one throws
        // missingProperty with both the property name and the JSON key. If only timestamp_end is
        // absent, the earlier properties pass and endTimestamp throws.
        return Broadcast(
                subtype = subtype ?: throw Util.missingProperty("subtype", "sub_type", reader),
                programId = programId ?: throw Util.missingProperty("programId", "program_id", reader),
                isLive = isLive ?: throw Util.missingProperty("isLive", "is_live", reader),
                endFrame = endFrame ?: throw Util.missingProperty("endFrame", "frame_end", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                startFrame = startFrame ?: throw Util.missingProperty("startFrame", "frame_start",
                        reader),
                videoId = videoId,
                startFramePreroll = startFramePreroll ?: throw Util.missingProperty("startFramePreroll",
                        "frame_start_preroll", reader),
                endFramePreroll = endFramePreroll ?: throw Util.missingProperty("endFramePreroll",
                        "frame_end_preroll", reader),
                startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp",
                        "timestamp_start", reader),
                endTimestamp = endTimestamp ?: throw Util.missingProperty("endTimestamp",
                        "timestamp_end", reader),
                startTimestampPreroll = startTimestampPreroll ?: throw Util.missingProperty(
                        "startTimestampPreroll", "timestamp_start_preroll", reader),
                endTimestampPreroll = endTimestampPreroll ?: throw Util.missingProperty(
                        "endTimestampPreroll", "timestamp_end_preroll", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Broadcast?) {
        // Rejects null instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. video_id is always passed to its adapter;
        // whether a null value appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("sub_type")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("program_id")
        longAdapter.toJson(writer, value.programId)
        writer.name("is_live")
        intAdapter.toJson(writer, value.isLive)
        writer.name("frame_end")
        intAdapter.toJson(writer, value.endFrame)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("frame_start")
        intAdapter.toJson(writer, value.startFrame)
        writer.name("video_id")
        nullableStringAdapter.toJson(writer, value.videoId)
        writer.name("frame_start_preroll")
        intAdapter.toJson(writer, value.startFramePreroll)
        writer.name("frame_end_preroll")
        intAdapter.toJson(writer, value.endFramePreroll)
        writer.name("timestamp_start")
        // The value written is the qualified adapter's output, not necessarily the raw property.
        longAtSecondsToMillisAdapter.toJson(writer, value.startTimestamp)
        writer.name("timestamp_end")
        longAtSecondsToMillisAdapter.toJson(writer, value.endTimestamp)
        writer.name("timestamp_start_preroll")
        longAtSecondsToMillisAdapter.toJson(writer, value.startTimestampPreroll)
        writer.name("timestamp_end_preroll")
        longAtSecondsToMillisAdapter.toJson(writer, value.endTimestampPreroll)
        writer.endObject()
    }

    /**
     * The label shown when this adapter is printed, for example while debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Broadcast)"
    }
}
