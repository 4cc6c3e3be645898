/*
 * Moshi adapter for OfferImage that reads the required keys caption and id in any order and skips
 * unknown keys. Validation happens in two stages: explicit nulls fail while the key is being read,
 * and absent keys fail when the object is built after endObject. toJson always writes caption,
 * then id.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@OptIn(ExperimentalStdlibApi::class)
@Suppress("DEPRECATION")
public class OfferImageJsonAdapter(moshi: Moshi) : JsonAdapter<OfferImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "caption",
      "id"
  )

  /**
   * A single non-null String adapter is shared by both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "caption")

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(OfferImage)") }

  override fun fromJson(reader: JsonReader): OfferImage {
    var caption: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, reading {"caption":null} fails at this point, before id is checked.
        0 -> caption = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption",
            reader)
        1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Caption is checked before id, so a JSON object lacking both reports caption as the missing
    // property.
    return OfferImage(
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * A null value throws at once rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: OfferImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    this.stringAdapter.toJson(writer, value_.caption)
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
