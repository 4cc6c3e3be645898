/*
 * Converts a Target.Lock.DeleteDeviceLock.Attributes to and from a JSON object with two required
 * string members, deviceId and deviceName. The JSON names and the Kotlin names are the same. One
 * shared String adapter handles both values. Reading accepts any member order and ignores unknown
 * members. Writing emits deviceId and then deviceName.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_Lock_DeleteDeviceLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.DeleteDeviceLock.Attributes>() {
    /**
     * 0 selects deviceId and 1 selects deviceName in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "deviceName")

    /**
     * Shared by both members; deviceId here only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    public override fun fromJson(reader: JsonReader): Target.Lock.DeleteDeviceLock.Attributes {
        var deviceId: String? = null
        var deviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null deviceId or deviceName throws as soon as it is read; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceId", "deviceId", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceName", "deviceName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is still pending after a failed selectName, so it is skipped first.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent member throws here. Empty strings are accepted, because only null and absence
        // are checked.
        return Target.Lock.DeleteDeviceLock.Attributes(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.DeleteDeviceLock.Attributes?) {
        // Null input throws; nullSafe() is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.endObject()
    }

    /**
     * 61 = 21 + 39 for Target.Lock.DeleteDeviceLock.Attributes + 1.
     */
    public override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("Target.Lock.DeleteDeviceLock.Attributes").append(')') }
}
