/*
 * Converts ApplaunchValue to and from a JSON object with a single "value" key, and passes the
 * string itself to Moshi's String adapter.
 */
package com.obnomex.component.config.data.applaunch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApplaunchValueJsonAdapter(moshi: Moshi) : JsonAdapter<ApplaunchValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApplaunchValue").append(')') }

  override fun fromJson(reader: JsonReader): ApplaunchValue {
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "value" and -1 for any other key. If "value" appears twice, the
      // last one read wins, and if it is absent the field stays null.
      when (reader.selectName(options)) {
        0 -> value_ = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApplaunchValue(
        value = value_
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApplaunchValue?) {
    // Only a null ApplaunchValue is rejected; a null inner value is passed on to the string
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
