/*
 * Maps a PlayerContext to and from a JSON object with five numeric keys: bandwidth, bitrate and
 * bufferSize as Long, and droppedFrames and resolution as Int. Only two delegate adapters are
 * held, one per numeric type, and each one serves several keys. fromJson accepts the keys in any
 * order and ignores unknown ones. Each of the five must be present and non-null, or a
 * JsonDataException is thrown. toJson writes all five in a fixed order.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON adapter for [PlayerContext].
 */
internal class PlayerContextJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerContext>() {

    /**
     * Positions 0 to 4 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bandwidth",
        "bitrate",
        "bufferSize",
        "droppedFrames",
        "resolution",
    )
    /**
     * The "bandwidth" argument only names the field in error messages; this same adapter also
     * reads and writes bitrate and bufferSize.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "bandwidth")

    /**
     * Shared by droppedFrames and resolution, so both must be JSON numbers that fit in an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "droppedFrames")

    override fun fromJson(reader: JsonReader): PlayerContext {
        var bandwidth: Long? = null
        var bitrate: Long? = null
        var bufferSize: Long? = null
        var droppedFrames: Int? = null
        var resolution: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bandwidth = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bandwidth", "bandwidth", reader)
                1 -> bitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bitrate", "bitrate", reader)
                2 -> bufferSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferSize", "bufferSize", reader)
                3 -> droppedFrames = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("droppedFrames", "droppedFrames", reader)
                // For example, {"resolution":null} throws unexpectedNull here, while leaving
                // resolution out entirely throws missingProperty later, during construction.
                4 -> resolution = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolution", "resolution", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only now, after the whole object has been consumed, so one missing
        // key fails the entire PlayerContext.
        return PlayerContext(
            bandwidth = bandwidth ?: throw Util.missingProperty("bandwidth", "bandwidth", reader),
            bitrate = bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
            bufferSize = bufferSize ?: throw Util.missingProperty("bufferSize", "bufferSize", reader),
            droppedFrames = droppedFrames ?: throw Util.missingProperty("droppedFrames", "droppedFrames", reader),
            resolution = resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bandwidth")
        longAdapter.toJson(writer, value_.bandwidth)
        writer.name("bitrate")
        longAdapter.toJson(writer, value_.bitrate)
        writer.name("bufferSize")
        longAdapter.toJson(writer, value_.bufferSize)
        writer.name("droppedFrames")
        intAdapter.toJson(writer, value_.droppedFrames)
        writer.name("resolution")
        intAdapter.toJson(writer, value_.resolution)
        writer.endObject()
    }

    /**
     * The 42 is just the starting capacity for the text GeneratedJsonAdapter(PlayerContext).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlayerContext").append(')')
    }
}
