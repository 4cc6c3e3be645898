/*
 * Converts Layout to and from a JSON object whose members are blocks, entity, layout, analytics
 * and redirection. Each member has its own adapter, looked up once from Moshi at construction. The
 * JSON name layout maps to the metadata property, which is why the error calls pass both names.
 * fromJson requires blocks, entity and layout, and leaves analytics and redirection null when they
 * are absent or null. toJson writes all five names.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("blocks", "entity", "layout", "analytics", "redirection")

  /**
   * Types.newParameterizedType builds List<Block>, so Moshi supplies a list adapter that hands
   * each element to the Block adapter.
   */
  private val blocksAdapter: JsonAdapter<List<Block>> =
      moshi.adapter<List<Block>>(Types.newParameterizedType(List::class.java, Block::class.java),
      emptySet(), "blocks")

  private val entityAdapter: JsonAdapter<Entity> = moshi.adapter<Entity>(Entity::class.java,
      emptySet(), "entity")

  private val metadataAdapter: JsonAdapter<LayoutMetadata> =
      moshi.adapter<LayoutMetadata>(LayoutMetadata::class.java, emptySet(), "metadata")

  private val analyticsAdapter: JsonAdapter<Bag> = moshi.adapter<Bag>(Bag::class.java, emptySet(),
      "analytics")

  private val redirectionAdapter: JsonAdapter<Redirection> =
      moshi.adapter<Redirection>(Redirection::class.java, emptySet(), "redirection")

  override fun fromJson(reader: JsonReader): Layout {
    var blocks: List<Block>? = null
    var entity: Entity? = null
    var metadata: LayoutMetadata? = null
    var analytics: Bag? = null
    var redirection: Redirection? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> blocks = blocksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks",
            "blocks", reader)
        1 -> entity = entityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity", "entity",
            reader)
        2 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "layout", reader)
        // Optional members accept an explicit JSON null, which leaves the field null just as if
        // the member were absent.
        3 -> analytics = analyticsAdapter.fromJson(reader)
        4 -> redirection = redirectionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Layout(
        blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
        entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "layout", reader),
        analytics = analytics,
        redirection = redirection
    )
  }

  override fun toJson(writer: JsonWriter, value: Layout?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blocks")
    blocksAdapter.toJson(writer, value.blocks)
    writer.name("entity")
    entityAdapter.toJson(writer, value.entity)
    writer.name("layout")
    metadataAdapter.toJson(writer, value.metadata)
    writer.name("analytics")
    // value.analytics may be null here. Whether it appears as a JSON null or is left out depends
    // on analyticsAdapter and the writer's serializeNulls setting.
    analyticsAdapter.toJson(writer, value.analytics)
    writer.name("redirection")
    redirectionAdapter.toJson(writer, value.redirection)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Layout").append(')')
  }
}
