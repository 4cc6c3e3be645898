/*
 * Converts LiveHeartbeatSessionRequestBody to and from a nine-key JSON object. fromJson sends each
 * key through a fixed name table to a branch that decodes it with a String, Long or nullable
 * String adapter into a local. Once the closing brace is read, it builds the object and throws for
 * any required key that was absent. programId is the only optional field and may be missing or
 * null. toJson writes all nine keys in table order using the same adapters.
 */
package com.obnomex.feature.player.data.heartbeat.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LiveHeartbeatSessionRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveHeartbeatSessionRequestBody>() {

    /**
     * Branch numbers in fromJson are positions in this list: "uid" is 0, "clipDuration" is 6 and
     * "programId" is 8. Changing the order means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "uidType", "platformCode", "serviceCode",
        "connType", "clipType", "clipDuration", "channelCode", "programId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")
    /**
     * The Long adapter is requested for the boxed class, so a JSON null decodes to null and
     * reaches the unexpectedNull check instead of failing inside the reader.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "clipDuration")
    /**
     * Built for the same String type but declared nullable, so programId can hold a JSON null
     * without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "programId")

    /**
     * Keys may come in any order, a repeated key keeps its last value, and unknown keys are
     * skipped.
     */
    override fun fromJson(reader: JsonReader): LiveHeartbeatSessionRequestBody {
        reader.beginObject()
        var uid: String? = null
        var uidType: String? = null
        var platformCode: String? = null
        var serviceCode: String? = null
        var connType: String? = null
        var clipType: String? = null
        var clipDuration: Long? = null
        var channelCode: String? = null
        var programId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    // A key whose value is JSON null fails here at once, which is separate from
                    // the missing-key failure after the loop. For example, {"uid":null} throws on
                    // uid before any other field is checked.
                    uid ?: throw unexpectedNull("uid", "uid", reader)
                }
                1 -> {
                    uidType = stringAdapter.fromJson(reader)
                    uidType ?: throw unexpectedNull("uidType", "uidType", reader)
                }
                2 -> {
                    platformCode = stringAdapter.fromJson(reader)
                    platformCode ?: throw unexpectedNull("platformCode", "platformCode", reader)
                }
                3 -> {
                    serviceCode = stringAdapter.fromJson(reader)
                    serviceCode ?: throw unexpectedNull("serviceCode", "serviceCode", reader)
                }
                4 -> {
                    connType = stringAdapter.fromJson(reader)
                    connType ?: throw unexpectedNull("connType", "connType", reader)
                }
                5 -> {
                    clipType = stringAdapter.fromJson(reader)
                    clipType ?: throw unexpectedNull("clipType", "clipType", reader)
                }
                6 -> {
                    clipDuration = longAdapter.fromJson(reader)
                    clipDuration ?: throw unexpectedNull("clipDuration", "clipDuration", reader)
                }
                7 -> {
                    channelCode = stringAdapter.fromJson(reader)
                    channelCode ?: throw unexpectedNull("channelCode", "channelCode", reader)
                }
                // There is no null check, so an explicit null and an absent key both leave
                // programId null, and neither is an error.
                8 -> programId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included,
                    // keeping the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked in constructor order, so input lacking both connType and
        // clipType reports connType.
        reader.endObject()
        return LiveHeartbeatSessionRequestBody(
            uid = uid ?: throw missingProperty("uid", "uid", reader),
            uidType = uidType ?: throw missingProperty("uidType", "uidType", reader),
            platformCode = platformCode ?: throw missingProperty("platformCode", "platformCode", reader),
            serviceCode = serviceCode ?: throw missingProperty("serviceCode", "serviceCode", reader),
            connType = connType ?: throw missingProperty("connType", "connType", reader),
            clipType = clipType ?: throw missingProperty("clipType", "clipType", reader),
            clipDuration = clipDuration ?: throw missingProperty("clipDuration", "clipDuration", reader),
            channelCode = channelCode ?: throw missingProperty("channelCode", "channelCode", reader),
            programId = programId,
        )
    }

    /**
     * Throws NullPointerException for a null body instead of writing JSON null; wrap the adapter
     * with nullSafe for that.
     */
    override fun toJson(writer: JsonWriter, value_: LiveHeartbeatSessionRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("clipType")
        stringAdapter.toJson(writer, value_.clipType)
        writer.name("clipDuration")
        longAdapter.toJson(writer, value_.clipDuration)
        writer.name("channelCode")
        stringAdapter.toJson(writer, value_.channelCode)
        writer.name("programId")
        // A null programId reaches the writer as a null value. Whether the key then appears as
        // "programId":null or is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, seen when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LiveHeartbeatSessionRequestBody)"
}
