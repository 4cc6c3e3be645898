/*
 * Converts Icon to and from a JSON object with the required members caption, name and type.
 * fromJson walks the object once, stores each recognised member by its options index and skips the
 * rest. The required checks run only after endObject, so members may come in any order. toJson
 * writes the three members in one fixed order and throws for a null Icon.
 */
package com.obnomex.component.layout.model

import com.obnomex.component.layout.domain.core.model.IconType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("caption", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "caption")

  /**
   * Moshi resolves whatever adapter is registered for IconType, and that adapter decides how type
   * values look in JSON.
   */
  private val typeAdapter: JsonAdapter<IconType> = moshi.adapter<IconType>(IconType::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): Icon {
    var caption: String? = null
    var name: String? = null
    var type: IconType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption",
            "caption", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An explicit null for any member fails immediately with unexpectedNull. A member that
        // never appears fails later with missingProperty. A repeated name overwrites the earlier
        // value.
        2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Icon(
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Icon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value.caption)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Icon").append(')')
  }
}
