/*
 * Converts HeartbeatSessionData to and from a flat JSON object with ten known keys. fromJson reads
 * keys in any order into nullable locals and skips unknown ones. It then builds the data class,
 * throwing only for uid or uidType. toJson writes all ten keys in a fixed order, reusing the
 * nullable string adapter for each optional string field. The options table and the three adapters
 * are created once in the constructor and shared by both methods.
 */
package com.obnomex.feature.player.domain.heartbeat.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatSessionDataJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatSessionData>() {

    /**
     * The position in this list is the index that selectName returns, and it must stay aligned
     * with the when branches in fromJson.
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
    )

    /**
     * Moshi's built-in String adapter is null-safe, so a JSON null for an optional string field
     * reads as Kotlin null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serviceCode")

    /**
     * The boxed Long type makes Moshi return its null-safe adapter, so clipId and clipDuration
     * accept JSON null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "clipId")

    /**
     * Same type as stringAdapter. The non-null rule for uid and uidType is enforced by the checks
     * in fromJson, not by this adapter.
     */
    private val uidAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uid")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HeartbeatSessionData").append(')')
    }

    override fun fromJson(reader: JsonReader): HeartbeatSessionData {
        // Every local starts as null, so a key that never appears leaves its optional field null.
        var serviceCode: String? = null
        var channelCode: String? = null
        var platformCode: String? = null
        var videoId: String? = null
        var clipType: String? = null
        var clipId: Long? = null
        var clipDuration: Long? = null
        var programId: String? = null
        var uid: String? = null
        var uidType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"uid":"a","uidType":"b","x":1} yields indices 8, 9, then -1, giving uid
            // "a", uidType "b" and eight null fields. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> serviceCode = stringAdapter.fromJson(reader)
                1 -> channelCode = stringAdapter.fromJson(reader)
                2 -> platformCode = stringAdapter.fromJson(reader)
                3 -> videoId = stringAdapter.fromJson(reader)
                4 -> clipType = stringAdapter.fromJson(reader)
                5 -> clipId = longAdapter.fromJson(reader)
                6 -> clipDuration = longAdapter.fromJson(reader)
                7 -> programId = stringAdapter.fromJson(reader)
                // uidType shares this adapter, and both reject an explicit JSON null.
                8 -> uid = uidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uid", "uid", reader)
                9 -> uidType = uidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uidType", "uidType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked only here, after endObject, so a missing uid throws even if
        // the rest of the object was valid.
        return HeartbeatSessionData(
            serviceCode = serviceCode,
            channelCode = channelCode,
            platformCode = platformCode,
            videoId = videoId,
            clipType = clipType,
            clipId = clipId,
            clipDuration = clipDuration,
            programId = programId,
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            uidType = uidType ?: throw Util.missingProperty("uidType", "uidType", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeartbeatSessionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null optional fields pass through null-safe adapters as JSON null, which the writer
        // drops unless it is set to serialize nulls.
        writer.beginObject()
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value_.serviceCode)
        writer.name("channelCode")
        stringAdapter.toJson(writer, value_.channelCode)
        writer.name("platformCode")
        stringAdapter.toJson(writer, value_.platformCode)
        writer.name("videoId")
        stringAdapter.toJson(writer, value_.videoId)
        writer.name("clipType")
        stringAdapter.toJson(writer, value_.clipType)
        writer.name("clipId")
        longAdapter.toJson(writer, value_.clipId)
        writer.name("clipDuration")
        longAdapter.toJson(writer, value_.clipDuration)
        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)
        writer.name("uid")
        uidAdapter.toJson(writer, value_.uid)
        writer.name("uidType")
        uidAdapter.toJson(writer, value_.uidType)
        writer.endObject()
    }
}
