/*
 * Reads and writes TealiumData as a JSON object whose only recognised key is "data", and hands the
 * map itself to a Moshi adapter for Map<String, Any>. Other keys are skipped, and a null or absent
 * "data" ends in an exception rather than an empty map.
 */
package fr.m6.m6replay.analytics.tealium

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class TealiumDataJsonAdapter(moshi: Moshi) : JsonAdapter<TealiumData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter<Map<String, Any>>(
          Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          emptySet(),
          "data")

  override fun fromJson(reader: JsonReader): TealiumData {
    var data: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 when the name matches "data" and -1 for anything else, so
      // {"x":1,"data":{}} skips x and then reads the map.
      when (reader.selectName(options)) {
        0 -> data = mapOfStringAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
         -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after endObject, so the whole object is consumed first.
    return TealiumData(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TealiumData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TealiumData").append(')')
    }
}
