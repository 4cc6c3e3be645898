/*
 * Converts a HeartbeatVideoConsumingRequestBody to and from a JSON object with the keys refToken,
 * timecode and playerContext. Each field uses its own delegate adapter, taken from the Moshi
 * instance at construction. fromJson fills nullable locals in whatever order the keys arrive and
 * skips unknown keys. It builds the object only after endObject, so a missing key or an explicit
 * null fails with a JsonDataException. toJson always writes all three keys in a fixed order.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON adapter for [HeartbeatVideoConsumingRequestBody].
 */
internal class HeartbeatVideoConsumingRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatVideoConsumingRequestBody>() {

    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering these entries means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "refToken",
        "timecode",
        "playerContext",
    )
    private val refTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "refToken")

    private val timecodeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timecode")

    private val playerContextAdapter: JsonAdapter<PlayerContext> = moshi.adapter(PlayerContext::class.java, emptySet(), "playerContext")

    override fun fromJson(reader: JsonReader): HeartbeatVideoConsumingRequestBody {
        var refToken: String? = null
        var timecode: Long? = null
        var playerContext: PlayerContext? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a key that is present throws at once, before the rest of the
                // object is read; for example {"refToken":null} fails here.
                0 -> refToken = refTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refToken", "refToken", reader)
                1 -> timecode = timecodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timecode", "timecode", reader)
                2 -> playerContext = playerContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerContext", "playerContext", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key simply overwrites its local, so the last value wins; a key never seen
        // leaves its local null, and the elvis throws missingProperty.
        return HeartbeatVideoConsumingRequestBody(
            refToken = refToken ?: throw Util.missingProperty("refToken", "refToken", reader),
            timecode = timecode ?: throw Util.missingProperty("timecode", "timecode", reader),
            playerContext = playerContext ?: throw Util.missingProperty("playerContext", "playerContext", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeartbeatVideoConsumingRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refToken")
        refTokenAdapter.toJson(writer, value_.refToken)
        writer.name("timecode")
        timecodeAdapter.toJson(writer, value_.timecode)
        writer.name("playerContext")
        playerContextAdapter.toJson(writer, value_.playerContext)
        writer.endObject()
    }

    /**
     * The 50 is only the builder's starting capacity; the full text
     * GeneratedJsonAdapter(HeartbeatVideoConsumingRequestBody) is 56 characters, so the buffer
     * grows once.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("HeartbeatVideoConsumingRequestBody").append(')')
    }
}
