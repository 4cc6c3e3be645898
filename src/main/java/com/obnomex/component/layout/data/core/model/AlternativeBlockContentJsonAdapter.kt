/*
 * Converts AlternativeBlockContent to and from JSON, treating both fields as required and
 * non-null. fromJson collects selectorTemplateId and concurrentBlocks in nullable locals as their
 * keys appear, ignores unknown keys, and only checks for missing fields after endObject. toJson
 * always writes both keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/* ktlint-disable max-line-length no-blank-line-before-rbrace parameter-list-wrapping
   no-multi-spaces comment-spacing double-colon-spacing statement-wrapping comma-spacing
   comment-wrapping fun-keyword-spacing curly-spacing string-template no-consecutive-blank-lines
   no-empty-first-line-in-method-block colon-spacing */

internal class AlternativeBlockContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlternativeBlockContent>() {
  /**
   * Index 0 is selectorTemplateId and index 1 is concurrentBlocks, matching the when branches
   * below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("selectorTemplateId", "concurrentBlocks")

  private val selectorTemplateIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "selectorTemplateId")

  /**
   * The parameterised List type makes Moshi decode each array element with the ConcurrentBlock
   * adapter, not as a raw map.
   */
  private val concurrentBlocksAdapter: JsonAdapter<List<ConcurrentBlock>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConcurrentBlock::class.java), emptySet(),
          "concurrentBlocks")

  public override fun fromJson(reader: JsonReader): AlternativeBlockContent {
    var selectorTemplateId: String? = null
    var concurrentBlocks: List<ConcurrentBlock>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for selectorTemplateId throws right away, while an empty string is
        // accepted.
        0 -> selectorTemplateId = selectorTemplateIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selectorTemplateId", "selectorTemplateId", reader)
        // Only null is rejected here, so an empty array such as "concurrentBlocks": [] gives an
        // empty list.
        1 -> concurrentBlocks = concurrentBlocksAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("concurrentBlocks", "concurrentBlocks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in the order of these arguments, so {} fails on selectorTemplateId
    // first, and {"selectorTemplateId":"x"} fails on concurrentBlocks.
    return AlternativeBlockContent(
        selectorTemplateId = selectorTemplateId ?: throw
            Util.missingProperty("selectorTemplateId", "selectorTemplateId", reader),
        concurrentBlocks = concurrentBlocks ?: throw
            Util.missingProperty("concurrentBlocks", "concurrentBlocks", reader)
    )
  }

  /**
   * Writing a null value throws; the object's own fields can never be null here, because both
   * properties are non-null types.
   */
  public override fun toJson(writer: JsonWriter, value_: AlternativeBlockContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectorTemplateId")
    selectorTemplateIdAdapter.toJson(writer, value_.selectorTemplateId)
    writer.name("concurrentBlocks")
    concurrentBlocksAdapter.toJson(writer, value_.concurrentBlocks)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AlternativeBlockContent)"
}
