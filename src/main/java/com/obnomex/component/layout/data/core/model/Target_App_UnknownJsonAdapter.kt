/*
 * Converts Target.App.Unknown to and from a JSON object with the keys section and reference, both
 * required non-null strings. fromJson stores each matched value, skips keys that are not listed,
 * and after the closing brace builds the value. If either key is missing it throws. toJson writes
 * section and then reference.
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
public class Target_App_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Target.App.Unknown>() {
  /**
   * Index 0 maps to section and index 1 maps to reference.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("section", "reference")

  /**
   * This one String adapter serves both fields, even though it was requested with the label
   * section.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Target.App.Unknown" + ")"

  public override fun fromJson(reader: JsonReader): Target.App.Unknown {
    var section: String? = null
    var reference: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for section throws, and the error names the section key.
            section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                "section", reader)
        }
        1 -> {
            // reference goes through the same adapter and follows the same null rule as section.
            reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
                "reference", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both required checks run after endObject. For example, {"section":"a"} fails here on
    // reference.
    return Target.App.Unknown(
        section = section ?: throw Util.missingProperty("section", "section", reader),
        reference = reference ?: throw Util.missingProperty("reference", "reference", reader)
    )
  }

  /**
   * A null value passed directly throws a NullPointerException. Callers that need to write null
   * wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Target.App.Unknown?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    stringAdapter.toJson(writer, value_.section)
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }
}
