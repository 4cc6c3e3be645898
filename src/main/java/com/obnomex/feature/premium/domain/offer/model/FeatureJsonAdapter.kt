/*
 * Moshi adapter for Feature, whose only key, title, is required and must be non-null. Unknown keys
 * are skipped. A missing title and an explicit null title each raise a different
 * JsonDataException.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@OptIn(ExperimentalStdlibApi::class)
@Suppress("DEPRECATION")
public class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Feature)") }

  override fun fromJson(reader: JsonReader): Feature {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for title fails here, at the point of reading.
        0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with title still null only if the key never appeared.
    return Feature(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Only a non-null Feature can be written; nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Feature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
