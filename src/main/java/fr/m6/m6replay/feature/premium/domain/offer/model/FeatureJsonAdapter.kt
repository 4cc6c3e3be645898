/*
 * Parses a JSON object with a single required title into Feature and writes it back; unknown names
 * are skipped, and title must be present and non-null.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {

  private val options = arrayOf("title").let { JsonReader.Options.of(*it) }

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): Feature? {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for title fails at once with unexpectedNull, which names the
          // property and the reader's path.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // If no title key appeared at all, title is still null here and missingProperty is thrown
    // instead, so an absent title and a null title are reported differently.
    return Feature(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Feature?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Feature)"
  }
}
