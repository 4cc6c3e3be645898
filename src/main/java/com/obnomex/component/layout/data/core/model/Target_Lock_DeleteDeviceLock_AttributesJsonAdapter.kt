/*
 * Maps a Target.Lock.DeleteDeviceLock.Attributes to and from a JSON object with the string fields
 * deviceId and deviceName, whose JSON keys match the property names. One string adapter serves
 * both fields. Reading fills two nullable locals and constructs the object after endObject. As a
 * result, the keys may come in any order, and a repeated key keeps its last value.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_Lock_DeleteDeviceLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.DeleteDeviceLock.Attributes>() {
    private val options = JsonReader.Options.of("deviceId", "deviceName")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.DeleteDeviceLock.Attributes)"

    override fun fromJson(reader: JsonReader): Target.Lock.DeleteDeviceLock.Attributes {
        var deviceId: String? = null
        var deviceName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws right away here. An absent key throws only after the whole
                // object is read, in the constructor call below.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.DeleteDeviceLock.Attributes(
            deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.DeleteDeviceLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }
}
