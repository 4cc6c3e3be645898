/*
 * Converts Entity to and from a JSON object whose keys id, metadata and type are all required. id
 * and type share one String adapter, and metadata uses the EntityMetadata adapter from Moshi.
 * fromJson fills locals in any key order, skips unknown keys, and builds the Entity only after the
 * object closes. toJson writes the three names in a fixed order and refuses a null Entity.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntityJsonAdapter(moshi: Moshi) : JsonAdapter<Entity>() {
  public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Entity").append(')') }

  private val options: Options = Options.of("id", "metadata", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val metadataAdapter: JsonAdapter<EntityMetadata?> =
      moshi.adapter(EntityMetadata::class.java, setOf(), "metadata")

  public override fun fromJson(reader: JsonReader): Entity? {
    var id: String? = null
    var metadata: EntityMetadata? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for any of the three keys throws unexpectedNull at once, even though
        // the local variable is nullable.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        1 -> metadata = this.metadataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("metadata", "metadata", reader)
        2 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
      }
    }
    reader.endObject()
    // The checks run in the order id, metadata, type, so {"type":"t"} reports id as the missing
    // property first.
    return Entity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Entity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("metadata")
    this.metadataAdapter.toJson(writer, value.metadata)
    writer.name("type")
    this.stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
