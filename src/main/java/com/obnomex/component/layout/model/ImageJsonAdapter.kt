/*
 * Converts Image to and from a JSON object with the required members caption, id and ratio. Both
 * strings go through one shared string adapter, while ratio goes through a float adapter chosen by
 * the StringRatio qualifier. fromJson collects members by options index, skips unknown ones and
 * checks for missing members only after the object ends. toJson writes all three members in a
 * fixed order.
 */
package com.obnomex.component.layout.model

import com.obnomex.utils.json.adapters.StringRatio
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("caption", "id", "ratio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "caption")

  /**
   * Moshi looks up the adapter registered for a primitive float qualified with StringRatio, and
   * the lookup fails when the Moshi instance has none. The JSON shape of ratio is whatever that
   * adapter reads and writes.
   */
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter<Float>(Float::class.javaPrimitiveType, setOf(StringRatio()), "ratio")

  override fun fromJson(reader: JsonReader): Image {
    var caption: String? = null
    var id: String? = null
    var ratio: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption",
            "caption", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A null result is rejected, since Image.ratio cannot hold null.
        2 -> ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Image(
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Image?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value.caption)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("ratio")
    floatAdapter.toJson(writer, value.ratio)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Image").append(')')
  }
}
