/*
 * Reads and writes Action as a JSON object, passing each field to a Moshi adapter for its type.
 * fromJson accepts keys in any order, skips unknown ones and keeps values in nullable locals until
 * the object closes, then builds Action; target must be present and non-null. toJson always writes
 * all four keys, writing null for absent optional values.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
  /**
   * The index of each name here matches a branch in fromJson, so reordering this list means
   * reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "picto", "target",
      "analytics")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * The last argument is only the field name that Moshi reports in error messages.
   */
  private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")

  private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(),
      "target")

  private val bagAdapter: JsonAdapter<Bag?> = moshi.adapter(Bag::class.java, emptySet(),
      "analytics")

  override fun fromJson(reader: JsonReader): Action {
    var label: String? = null
    var icon: Icon? = null
    var target: Target? = null
    var analytics: Bag? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader)
        1 -> icon = iconAdapter.fromJson(reader)
        // An explicit JSON null for target fails right here, while a missing target key fails only
        // after the whole object has been read.
        2 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        3 -> analytics = bagAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Action(
        label = label,
        icon = icon,
        target = target ?: throw Util.missingProperty("target", "target", reader),
        analytics = analytics
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("picto")
    iconAdapter.toJson(writer, value_.icon)
    writer.name("target")
    targetAdapter.toJson(writer, value_.target)
    writer.name("analytics")
    bagAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Action)"
}
