/*
 * Maps Offer.Feature to a JSON object whose only key, code, holds the feature's title property.
 * Reading requires that key to be present and non-null and throws otherwise; any other keys are
 * skipped. Writing emits only that one key.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class Offer_FeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Offer.Feature>() {
  private val options: Options = Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Offer.Feature").append(')')
  }

  override fun fromJson(reader: JsonReader): Offer.Feature {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull and missingProperty receive the property name title and the JSON name
        // code, so their errors mention both names.
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Offer.Feature(
      title = title ?: throw missingProperty("title", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Offer.Feature?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
