/*
 * Converts ContentAdvisory to and from a JSON object with keys title, description and pictos, all
 * optional. Both strings share one nullable String adapter, and pictos uses a Moshi adapter for a
 * List parameterized by Icon. Unknown keys are skipped, and a missing or null key leaves its
 * property null, so fromJson never raises missingProperty.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ContentAdvisoryJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAdvisory>() {
  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("ContentAdvisory").append(')') }

  private val options: Options = Options.of("title", "description", "pictos")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "title")

  /**
   * Types.newParameterizedType builds the List<Icon> type at runtime because a class literal
   * cannot carry the generic argument.
   */
  private val pictosAdapter: JsonAdapter<List<Icon?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java), setOf(),
      "pictos")

  public override fun fromJson(reader: JsonReader): ContentAdvisory? {
    var title: String? = null
    var description: String? = null
    var pictos: List<Icon?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = this.stringAdapter.fromJson(reader)
        1 -> description = this.stringAdapter.fromJson(reader)
        2 -> pictos = this.pictosAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An empty object {} produces ContentAdvisory(null, null, null).
    return ContentAdvisory(
        title = title,
        description = description,
        pictos = pictos
    )
  }

  public override fun toJson(writer: JsonWriter, value: ContentAdvisory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.name("pictos")
    this.pictosAdapter.toJson(writer, value.pictos)
    writer.endObject()
  }
}
