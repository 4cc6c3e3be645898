/*
 * Converts ReplayHeartbeatSessionRequestBody to and from a JSON object whose keys match its ten
 * property names. fromJson reads keys in any order into nullable locals indexed through the
 * options table, then builds the body only after the object closes, while toJson emits all ten
 * keys in declaration order. A String adapter and a Long adapter obtained once from the given
 * Moshi instance do all value conversion, and the class keeps no other state.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ReplayHeartbeatSessionRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReplayHeartbeatSessionRequestBody>() {
    /**
     * Indices here match the when branches in fromJson, from 0 for uid to 9 for videoId, so
     * reordering keys means renumbering branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "uidType",
        "platformCode",
        "serviceCode",
        "connType",
        "programId",
        "clipId",
        "clipType",
        "clipDuration",
        "videoId",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")
    /**
     * Only clipId and clipDuration use the Long adapter; the other eight properties share the
     * String adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "clipId")

    /**
     * 55 is the exact result length: 21 for the prefix, 33 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ReplayHeartbeatSessionRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ReplayHeartbeatSessionRequestBody {
        // Locals start null so the final constructor call can detect keys that never appeared.
        var uid: String? = null
        var uidType: String? = null
        var platformCode: String? = null
        var serviceCode: String? = null
        var connType: String? = null
        var programId: String? = null
        var clipId: Long? = null
        var clipType: String? = null
        var clipDuration: Long? = null
        var videoId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, nested
                    // objects included, and never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any key throws immediately with the reader's path,
                    // so null never reaches the non-null properties.
                    uid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "uid", reader)
                }
                1 -> {
                    uidType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uidType", "uidType", reader)
                }
                2 -> {
                    platformCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platformCode", "platformCode", reader)
                }
                3 -> {
                    serviceCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceCode", "serviceCode", reader)
                }
                4 -> {
                    connType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connType", "connType", reader)
                }
                5 -> {
                    programId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("programId", "programId", reader)
                }
                6 -> {
                    // clipId must be a number, or a string holding one, that fits exactly in a
                    // Long; fractions and out-of-range values make the reader throw.
                    clipId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clipId", "clipId", reader)
                }
                7 -> {
                    clipType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clipType", "clipType", reader)
                }
                8 -> {
                    clipDuration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clipDuration", "clipDuration", reader)
                }
                9 -> {
                    videoId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoId", "videoId", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in the order below, so a payload lacking both uid and videoId
        // fails on uid.
        return ReplayHeartbeatSessionRequestBody(
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            uidType = uidType ?: throw Util.missingProperty("uidType", "uidType", reader),
            platformCode = platformCode ?: throw Util.missingProperty("platformCode", "platformCode", reader),
            serviceCode = serviceCode ?: throw Util.missingProperty("serviceCode", "serviceCode", reader),
            connType = connType ?: throw Util.missingProperty("connType", "connType", reader),
            programId = programId ?: throw Util.missingProperty("programId", "programId", reader),
            clipId = clipId ?: throw Util.missingProperty("clipId", "clipId", reader),
            clipType = clipType ?: throw Util.missingProperty("clipType", "clipType", reader),
            clipDuration = clipDuration ?: throw Util.missingProperty("clipDuration", "clipDuration", reader),
            videoId = videoId ?: throw Util.missingProperty("videoId", "videoId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReplayHeartbeatSessionRequestBody?) {
        // Null input is rejected rather than written as JSON null; wrap with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each call writes all ten keys in a fixed order regardless of the values, and ends the
        // object so the writer is back at the enclosing level.
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("uidType")
        stringAdapter.toJson(writer, value_.uidType)
        writer.name("platformCode")
        stringAdapter.toJson(writer, value_.platformCode)
        writer.name("serviceCode")
        stringAdapter.toJson(writer, value_.serviceCode)
        writer.name("connType")
        stringAdapter.toJson(writer, value_.connType)
        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)
        writer.name("clipId")
        longAdapter.toJson(writer, value_.clipId)
        writer.name("clipType")
        stringAdapter.toJson(writer, value_.clipType)
        writer.name("clipDuration")
        longAdapter.toJson(writer, value_.clipDuration)
        writer.name("videoId")
        stringAdapter.toJson(writer, value_.videoId)
        writer.endObject()
    }
}
