/*
 * Reads and writes Offer.Extra.Theme as a JSON object of six optional colors keyed c1, c2, h1, h2,
 * h3 and t1. Every value goes through a single Int adapter that Moshi resolves with the qualifier
 * annotation attached. The JSON form of a color is therefore decided by whatever adapter is
 * registered for that qualifier. Missing keys and JSON nulls both leave the matching field null,
 * and unknown keys are skipped. Writing uses the short keys again, not the property names.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.obnomex.utils.json.adapters.HexColor as ColorQualifier

internal class Offer_Extra_ThemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Offer.Extra.Theme>() {
  private val options: Options = Options.of("c1", "c2", "h1", "h2", "h3", "t1")

  // All six color fields share one adapter carrying the color qualifier annotation.
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      setOf(ColorQualifier()), "c1Color")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Offer.Extra.Theme").append(')')
  }

  /**
   * Every field is nullable and there is no mask, so the constructor is called directly with
   * whatever was read. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Offer.Extra.Theme {
    var c1Color: Int? = null
    var c2Color: Int? = null
    var h1Color: Int? = null
    var h2Color: Int? = null
    var h3Color: Int? = null
    var t1Color: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> c1Color = integerAdapter.fromJson(reader)
        1 -> c2Color = integerAdapter.fromJson(reader)
        2 -> h1Color = integerAdapter.fromJson(reader)
        3 -> h2Color = integerAdapter.fromJson(reader)
        4 -> h3Color = integerAdapter.fromJson(reader)
        5 -> t1Color = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Offer.Extra.Theme(
      c1Color = c1Color,
      c2Color = c2Color,
      h1Color = h1Color,
      h2Color = h2Color,
      h3Color = h3Color,
      t1Color = t1Color
    )
  }

  override fun toJson(writer: JsonWriter, value: Offer.Extra.Theme?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c1")
    integerAdapter.toJson(writer, value.c1Color)
    writer.name("c2")
    integerAdapter.toJson(writer, value.c2Color)
    writer.name("h1")
    integerAdapter.toJson(writer, value.h1Color)
    writer.name("h2")
    integerAdapter.toJson(writer, value.h2Color)
    writer.name("h3")
    integerAdapter.toJson(writer, value.h3Color)
    writer.name("t1")
    integerAdapter.toJson(writer, value.t1Color)
    writer.endObject()
  }
}
