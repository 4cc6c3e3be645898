/*
 * Converts a JSON object to and from Target.Lock.DeleteDeviceLock.Attributes, which has two
 * required string keys, "deviceId" and "deviceName", named the same as the properties. fromJson
 * walks the keys into nullable locals, skips unrecognised keys with their values, and throws on an
 * explicit null. If either key never appears, it throws a missing-property error once the object
 * has closed. toJson writes both strings back through the same Moshi string adapter.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_Lock_DeleteDeviceLock_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Lock.DeleteDeviceLock.Attributes>() {
    /**
     * selectName maps "deviceId" to 0 and "deviceName" to 1. The when branches below assume
     * exactly these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
        "deviceName")

    /**
     * A single string adapter reads and writes both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "deviceId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Lock.DeleteDeviceLock.Attributes {
        reader.beginObject()
        var deviceId: String? = null
        var deviceName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"deviceId":null} stops here with an unexpected-null error. Leaving the key out
                // instead reaches the missing-property check below.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceName", "deviceName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"deviceId":"d1","deviceName":"Phone","extra":true} gives
        // Attributes(deviceId="d1", deviceName="Phone"), and the extra key is ignored.
        return Target.Lock.DeleteDeviceLock.Attributes(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName",
                reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Lock.DeleteDeviceLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output order is fixed as deviceId, then deviceName.
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(Target.Lock.DeleteDeviceLock.Attributes)"
}
