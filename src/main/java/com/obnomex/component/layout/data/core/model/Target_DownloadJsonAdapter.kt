/*
 * Converts Target.Download to and from a JSON object with the required string keys section, type
 * and id. fromJson walks the keys once, keeps the matched values in locals, and skips unknown keys
 * along with their values. After endObject it builds the Download and fails if any of the three
 * keys is missing. toJson writes the keys in the order section, type, id.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "SpellCheckingInspection",
  "LocalVariableName",
  "MayBeConstant",
  "PropertyName",
)
public class Target_DownloadJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Download>() {
  /**
   * The positions in this list are the indexes that selectName returns and that the when branches
   * below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section", "type", "id")

  /**
   * One String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Target.Download" + ")"

  public override fun fromJson(reader: JsonReader): Target.Download {
    var section: String? = null
    var type: String? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Each branch rejects a JSON null straight away, so a value that is present can never
            // be null.
            section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                "section", reader)
        }
        1 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        }
        2 -> {
            // A repeated id key overwrites the earlier value.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the name and then the value keeps the reader aligned on the next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order section, type, id, so when several keys are missing the error
    // reports section first.
    return Target.Download(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Target.Download?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    stringAdapter.toJson(writer, value_.section)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    // The output uses the same three keys that fromJson expects, so the result can be read back.
    writer.endObject()
  }
}
