/*
 * Converts Target.Layout to and from a JSON object whose three required string keys are section,
 * type and id. fromJson matches each key by option index, stores its value, and skips keys that
 * are not listed. Once the object is closed it builds the Layout and throws if a key was never
 * seen. toJson writes the three keys in the same fixed order.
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
public class Target_LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Layout>() {
  /**
   * The order section, type, id gives the indexes 0, 1 and 2 that fromJson branches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section", "type", "id")

  /**
   * The single String adapter handles all three values.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Target.Layout" + ")"

  public override fun fromJson(reader: JsonReader): Target.Layout {
    var section: String? = null
    var type: String? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws unexpectedNull immediately, with the section key named in the
            // error.
            section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                "section", reader)
        }
        1 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        }
        2 -> {
            // If id appears more than once, the last occurrence wins.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // An unknown key is skipped along with its value, however deeply nested that value is.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"section":"s","type":"t"} passes the loop but throws here because id is
    // missing.
    return Target.Layout(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Target.Layout?) {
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
    // toJson does not check the string contents, so empty strings are written as they are.
    writer.endObject()
  }
}
