/*
 * Converts LiveHeartbeatReportRequestBody to and from a JSON object with eleven keys, using
 * Moshi's streaming reader and writer. fromJson matches each key against a fixed name table and
 * decodes the value with one of three shared adapters, for String, Long or Int. It keeps each
 * value in a local until the object closes, and throws if any field never appeared. toJson writes
 * the same eleven keys in table order from the object's properties. The three adapters are built
 * once in the constructor from the given Moshi instance and reused on every call.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LiveHeartbeatReportRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveHeartbeatReportRequestBody>() {
    /**
     * The position of each name here is the branch number in fromJson, so "tc" is 4 and
     * "channelCode" is 10. Reordering or inserting a name requires renumbering the when branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "uid", "uidType", "platformCode",
        "tc", "tcRelative", "sequenceNumber", "file", "bitrate", "bufferSize", "channelCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * Long and Int adapters are requested for the primitive types, matching the non-null Long and
     * Int properties they fill.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "tc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "sequenceNumber")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the value read earlier. Each
     * local starts as null, so after the loop a null means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): LiveHeartbeatReportRequestBody {
        reader.beginObject()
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
        var channelCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // A key that is present but decodes to null is rejected here at once, naming
                    // the field, rather than being treated as absent.
                    sessionId ?: throw unexpectedNull("sessionId", "sessionId", reader)
                }
                1 -> {
                    uid = stringAdapter.fromJson(reader)
                    uid ?: throw unexpectedNull("uid", "uid", reader)
                }
                2 -> {
                    uidType = stringAdapter.fromJson(reader)
                    uidType ?: throw unexpectedNull("uidType", "uidType", reader)
                }
                3 -> {
                    platformCode = stringAdapter.fromJson(reader)
                    platformCode ?: throw unexpectedNull("platformCode", "platformCode", reader)
                }
                4 -> {
                    tc = longAdapter.fromJson(reader)
                    tc ?: throw unexpectedNull("tc", "tc", reader)
                }
                5 -> {
                    tcRelative = longAdapter.fromJson(reader)
                    tcRelative ?: throw unexpectedNull("tcRelative", "tcRelative", reader)
                }
                6 -> {
                    sequenceNumber = intAdapter.fromJson(reader)
                    sequenceNumber ?: throw unexpectedNull("sequenceNumber",
                        "sequenceNumber", reader)
                }
                7 -> {
                    file = stringAdapter.fromJson(reader)
                    // The property name passed here is file_, while the JSON key is file.
                    file ?: throw unexpectedNull("file_", "file", reader)
                }
                8 -> {
                    bitrate = longAdapter.fromJson(reader)
                    bitrate ?: throw unexpectedNull("bitrate", "bitrate", reader)
                }
                9 -> {
                    bufferSize = longAdapter.fromJson(reader)
                    bufferSize ?: throw unexpectedNull("bufferSize", "bufferSize", reader)
                }
                10 -> {
                    channelCode = stringAdapter.fromJson(reader)
                    channelCode ?: throw unexpectedNull("channelCode", "channelCode", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the result is built. Fields are checked in constructor
        // order, so {"sessionId":"a"} gets through the loop and then fails on uid as a missing
        // property.
        reader.endObject()
        return LiveHeartbeatReportRequestBody(
            sessionId = sessionId ?: throw missingProperty("sessionId", "sessionId", reader),
            uid = uid ?: throw missingProperty("uid", "uid", reader),
            uidType = uidType ?: throw missingProperty("uidType", "uidType", reader),
            platformCode = platformCode ?: throw missingProperty("platformCode", "platformCode", reader),
            tc = tc ?: throw missingProperty("tc", "tc", reader),
            tcRelative = tcRelative ?: throw missingProperty("tcRelative", "tcRelative", reader),
            sequenceNumber = sequenceNumber ?: throw missingProperty("sequenceNumber",
                "sequenceNumber", reader),
            file = file ?: throw missingProperty("file_", "file", reader),
            bitrate = bitrate ?: throw missingProperty("bitrate", "bitrate", reader),
            bufferSize = bufferSize ?: throw missingProperty("bufferSize", "bufferSize", reader),
            channelCode = channelCode ?: throw missingProperty("channelCode", "channelCode", reader),
        )
    }

    /**
     * A null body throws NullPointerException instead of writing JSON null; callers with a
     * nullable value need the nullSafe wrapper. Every property is written, so the output always
     * holds all eleven keys in name-table order.
     */
    override fun toJson(writer: JsonWriter, value_: LiveHeartbeatReportRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("channelCode")
        stringAdapter.toJson(writer, value_.channelCode)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, seen when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LiveHeartbeatReportRequestBody)"
}
