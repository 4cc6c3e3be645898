/*
 * Converts AlternativeBlockContent to and from a JSON object. fromJson walks the keys in any order
 * against options, skips unknown ones and holds values in nullable locals until the object closes.
 * It then requires both fields, so a missing key or an explicit null throws. toJson always writes
 * both keys.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AlternativeBlockContentJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeBlockContent>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("selectorTemplateId", "concurrentBlocks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "selectorTemplateId")

  /**
   * A parameterized Type is needed because a plain Class loses the element type; Moshi then builds
   * a list adapter that parses each element as ConcurrentBlock.
   */
  private val concurrentBlocksAdapter: JsonAdapter<List<ConcurrentBlock>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConcurrentBlock::class.java),
      emptySet(), "concurrentBlocks")

  override fun fromJson(reader: JsonReader): AlternativeBlockContent {
    var selectorTemplateId: String? = null
    var concurrentBlocks: List<ConcurrentBlock>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here and reports the reader's path, while an absent key fails
        // later, when the constructor is called.
        0 -> selectorTemplateId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectorTemplateId", "selectorTemplateId", reader)
        1 -> concurrentBlocks = concurrentBlocksAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("concurrentBlocks", "concurrentBlocks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"selectorTemplateId":"a"} reaches this point with concurrentBlocks still null
    // and throws a missing-property error.
    return AlternativeBlockContent(
        selectorTemplateId = selectorTemplateId ?: throw
            Util.missingProperty("selectorTemplateId", "selectorTemplateId", reader),
        concurrentBlocks = concurrentBlocks ?: throw
            Util.missingProperty("concurrentBlocks", "concurrentBlocks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlternativeBlockContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectorTemplateId")
    stringAdapter.toJson(writer, value_.selectorTemplateId)
    writer.name("concurrentBlocks")
    concurrentBlocksAdapter.toJson(writer, value_.concurrentBlocks)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AlternativeBlockContent)"
}
