/*
 * Moshi adapter that reads and writes ToRevokeBody as a JSON object with the single string field
 * "deviceId", using the streaming reader and writer. It gets its String adapter from the Moshi
 * instance it is given and matches names against a prebuilt options table, so no reflection is
 * needed per call.
 */
package com.obnomex.feature.devicesmanagementcenter.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DevicesServer_ToRevokeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DevicesServer.ToRevokeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  public override fun toString(): String = "GeneratedJsonAdapter(DevicesServer.ToRevokeBody)"

  public override fun fromJson(reader: JsonReader): DevicesServer.ToRevokeBody {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, 0 for "deviceId", or -1 for any other
      // name.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. A repeated "deviceId" key overwrites the earlier
        // value, so the last one wins.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check for a missing key runs only after the whole object is read, so input such as {}
    // throws missingProperty here.
    return DevicesServer.ToRevokeBody(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DevicesServer.ToRevokeBody?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }
}
