/*
 * Converts ReplayHeartbeatReportRequestBody to and from a JSON object with eleven fixed keys,
 * using Moshi. The options table maps each key to an index, fromJson collects values into nullable
 * locals by that index and builds the body only once the object closes, and toJson writes every
 * property back under the same keys. The three delegate adapters come from the Moshi instance
 * passed in, are shared by all fields of their type, and are the adapter's only state after
 * construction.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ReplayHeartbeatReportRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReplayHeartbeatReportRequestBody>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId",
        "uid",
        "uidType",
        "platformCode",
        "tc",
        "tcRelative",
        "sequenceNumber",
        "file",
        "bitrate",
        "bufferSize",
        "clipId",
    )
    /**
     * One String adapter serves all five string properties, and the Long adapter below serves all
     * five Long properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "tc")
    /**
     * sequenceNumber is the only Int property; a JSON number that cannot be held exactly in an Int
     * makes the reader throw instead of truncating it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequenceNumber")

    /**
     * The capacity 54 is the exact length of the result: 21 characters for the prefix, 32 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ReplayHeartbeatReportRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ReplayHeartbeatReportRequestBody {
        // Each local stays null until its key is read, which lets the constructor call tell a
        // missing key apart from one that was present.
        var sessionId: String? = null
        var uid: String? = null
        var uidType: String? = null
        var platformCode: String? = null
        var tc: Long? = null
        var tcRelative: Long? = null
        var sequenceNumber: Int? = null
        var file: String? = null
        var bitrate: Long? = null
        var bufferSize: Long? = null
        var clipId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its branch runs twice and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, and ignored, so extra fields in
                    // the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws here, at the reader's current path,
                    // rather than later as a missing property.
                    sessionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                }
                1 -> {
                    uid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "uid", reader)
                }
                2 -> {
                    uidType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uidType", "uidType", reader)
                }
                3 -> {
                    platformCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platformCode", "platformCode", reader)
                }
                4 -> {
                    tc = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tc", "tc", reader)
                }
                5 -> {
                    tcRelative = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tcRelative", "tcRelative", reader)
                }
                6 -> {
                    sequenceNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sequenceNumber", "sequenceNumber", reader)
                }
                7 -> {
                    // The Kotlin property and the JSON key are both "file".
                    file = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("file", "file", reader)
                }
                8 -> {
                    bitrate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bitrate", "bitrate", reader)
                }
                9 -> {
                    bufferSize = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bufferSize", "bufferSize", reader)
                }
                10 -> {
                    clipId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clipId", "clipId", reader)
                }
            }
        }
        reader.endObject()
        // Checks run in constructor argument order, so with several keys absent the error names
        // the first of them; for example an object with only uid set fails on sessionId.
        return ReplayHeartbeatReportRequestBody(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            uidType = uidType ?: throw Util.missingProperty("uidType", "uidType", reader),
            platformCode = platformCode ?: throw Util.missingProperty("platformCode", "platformCode", reader),
            tc = tc ?: throw Util.missingProperty("tc", "tc", reader),
            tcRelative = tcRelative ?: throw Util.missingProperty("tcRelative", "tcRelative", reader),
            sequenceNumber = sequenceNumber ?: throw Util.missingProperty("sequenceNumber", "sequenceNumber", reader),
            file = file ?: throw Util.missingProperty("file", "file", reader),
            bitrate = bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
            bufferSize = bufferSize ?: throw Util.missingProperty("bufferSize", "bufferSize", reader),
            clipId = clipId ?: throw Util.missingProperty("clipId", "clipId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReplayHeartbeatReportRequestBody?) {
        // A null body is refused outright; callers that need null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the order of the options table, with no
        // per-property null handling.
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("uidType")
        stringAdapter.toJson(writer, value_.uidType)
        writer.name("platformCode")
        stringAdapter.toJson(writer, value_.platformCode)
        writer.name("tc")
        longAdapter.toJson(writer, value_.tc)
        writer.name("tcRelative")
        longAdapter.toJson(writer, value_.tcRelative)
        writer.name("sequenceNumber")
        intAdapter.toJson(writer, value_.sequenceNumber)
        writer.name("file")
        stringAdapter.toJson(writer, value_.file)
        writer.name("bitrate")
        longAdapter.toJson(writer, value_.bitrate)
        writer.name("bufferSize")
        longAdapter.toJson(writer, value_.bufferSize)
        writer.name("clipId")
        longAdapter.toJson(writer, value_.clipId)
        writer.endObject()
    }
}
