/*
 * Converts Target.App.RemoveFromContinuousWatching.Details to and from a JSON object with the keys
 * id and title. fromJson collects the two values in one pass, ignores unknown keys, and after
 * endObject builds the details. id is required and non-null, while title may be absent or null.
 * toJson writes both keys in the same order.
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
public class Target_App_RemoveFromContinuousWatching_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.App.RemoveFromContinuousWatching.Details>() {
  /**
   * Option index 0 is id and index 1 is title. The when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The adapter is typed String? so that a JSON null title can be stored as null rather than
   * rejected.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "Target.App.RemoveFromContinuousWatching.Details" + ")"

  public override fun fromJson(reader: JsonReader): Target.App.RemoveFromContinuousWatching.Details {
    var id: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for id is rejected at once, before the rest of the object is read.
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            // title is not checked for null, so both a missing title and a null title leave it
            // null.
            title = titleAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id is checked for absence. An object such as {"id":"x"} gives details with a null
    // title.
    return Target.App.RemoveFromContinuousWatching.Details(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Target.App.RemoveFromContinuousWatching.Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    // Whether a null title shows up in the output depends on the writer's serializeNulls setting.
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
