/*
 * Moshi adapter that converts AdvertisingCapping to and from a JSON object keyed "type" and
 * "duration". Reading collects both values, skips unknown keys and throws on a null or absent
 * value. Writing emits both keys in a fixed order and rejects a null value.
 */
package com.obnomex.component.ad.limiter.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AdvertisingCappingJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingCapping>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "durationInSeconds")

  override fun fromJson(reader: JsonReader): AdvertisingCapping {
    var type: String? = null
    var durationInSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "type", 1 for "duration" and -1 otherwise. For example,
      // {"type":"x","duration":30,"extra":1} yields AdvertisingCapping("x", 30), and a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> durationInSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationInSeconds",
            "duration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws a
    // JsonDataException naming both the property and the JSON key.
    return AdvertisingCapping(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        durationInSeconds = durationInSeconds ?: throw Util.missingProperty("durationInSeconds",
            "duration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdvertisingCapping?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("duration")
    intAdapter.toJson(writer, value.durationInSeconds)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AdvertisingCapping").append(')')
  }
}
