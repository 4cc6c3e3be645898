/*
 * Reads and writes HeartbeatV2SessionData as a flat JSON object with eleven keys. fromJson
 * collects each recognised key into a local variable, skips unknown keys, and builds the object
 * once the JSON object closes. toJson writes every key in a fixed order. The nine optional fields
 * give null whether the key is absent or explicitly null, while uid and uidType must be present
 * and non-null.
 */
package fr.m6.m6replay.helper.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [HeartbeatV2SessionData].
 */
internal class HeartbeatV2SessionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeartbeatV2SessionData>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this same order, and inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceCode",
            "channelCode",
            "platformCode",
            "videoId",
            "clipType",
            "clipId",
            "clipDuration",
            "programId",
            "uid",
            "uidType",
            "episodeId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
            emptySet(),
            "serviceCode"
    )

    /**
     * The boxed Long type is requested so that a JSON null in clipId or clipDuration reads back as
     * null, where the primitive long adapter would fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaObjectType,
            emptySet(),
            "clipId"
    )

    /**
     * Requested exactly like stringAdapter, so it does not reject nulls itself; the throw after
     * each read of uid and uidType turns a null result into an error.
     */
    private val stringNonNullAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
            emptySet(),
            "uid"
    )

    override fun fromJson(reader: JsonReader): HeartbeatV2SessionData {
        var _serviceCode: String? = null
        var _channelCode: String? = null
        var _platformCode: String? = null
        var _videoId: String? = null
        var _clipType: String? = null
        var _clipId: Long? = null
        var _clipDuration: Long? = null
        var _programId: String? = null
        var _uid: String? = null
        var _uidType: String? = null
        var _episodeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and an unmatched
            // name stays unread until the -1 branch skips it.
            when (reader.selectName(options)) {
                0 -> _serviceCode = stringAdapter.fromJson(reader)
                1 -> _channelCode = stringAdapter.fromJson(reader)
                2 -> _platformCode = stringAdapter.fromJson(reader)
                3 -> _videoId = stringAdapter.fromJson(reader)
                4 -> _clipType = stringAdapter.fromJson(reader)
                5 -> _clipId = longAdapter.fromJson(reader)
                6 -> _clipDuration = longAdapter.fromJson(reader)
                7 -> _programId = stringAdapter.fromJson(reader)
                // An explicit null fails here at once, for example a uid key set to null throws
                // before any later key is read, while a missing uid is caught only after the loop.
                8 -> _uid = stringNonNullAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uid", "uid", reader)
                9 -> _uidType = stringNonNullAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uidType", "uidType", reader)
                // Passed explicitly below, so an absent episodeId gives null, the same as the
                // constructor default.
                10 -> _episodeId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys never seen leave their variables null. For optional fields that null is stored, but
        // for uid or uidType it throws a missing-property error, and an empty object fails on uid
        // first because arguments are evaluated in order.
        return HeartbeatV2SessionData(
            serviceCode = _serviceCode,
                channelCode = _channelCode,
                platformCode = _platformCode,
                videoId = _videoId,
                clipType = _clipType,
                clipId = _clipId,
                clipDuration = _clipDuration,
                programId = _programId,
                uid = _uid ?: throw Util.missingProperty("uid", "uid", reader),
                uidType = _uidType ?: throw Util.missingProperty("uidType", "uidType", reader),
                episodeId = _episodeId
        )
    }

    /**
     * All eleven names are written in this order; null optional values are kept or dropped according
     * to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: HeartbeatV2SessionData?) {
        if (value == null) {
            // Only a nullSafe wrapper lets a null value through, so without one, writing null
            // fails here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value.serviceCode)
        writer.name("channelCode")
        stringAdapter.toJson(writer, value.channelCode)
        writer.name("platformCode")
        stringAdapter.toJson(writer, value.platformCode)
        writer.name("videoId")
        stringAdapter.toJson(writer, value.videoId)
        writer.name("clipType")
        stringAdapter.toJson(writer, value.clipType)
        writer.name("clipId")
        longAdapter.toJson(writer, value.clipId)
        writer.name("clipDuration")
        longAdapter.toJson(writer, value.clipDuration)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("uid")
        stringNonNullAdapter.toJson(writer, value.uid)
        writer.name("uidType")
        stringNonNullAdapter.toJson(writer, value.uidType)
        writer.name("episodeId")
        stringAdapter.toJson(writer, value.episodeId)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("HeartbeatV2SessionData").append(")")
    }
}
