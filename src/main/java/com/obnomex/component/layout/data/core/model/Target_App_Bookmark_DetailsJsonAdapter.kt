/*
 * Converts Target.App.Bookmark.Details to and from a JSON object with the keys id, title, type and
 * state. fromJson reads the keys in a single pass, matching each one by index against options, and
 * keeps the values in nullable locals. After endObject it builds the details and throws if a
 * required key was absent. toJson writes the same four keys in a fixed order and maps the
 * isBookmarked property to the JSON key state.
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
public class Target_App_Bookmark_DetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.App.Bookmark.Details>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is id, 1 is title, 2 is type
   * and 3 is state.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "state")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBookmarked")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Target.App.Bookmark.Details" + ")"

  public override fun fromJson(reader: JsonReader): Target.App.Bookmark.Details {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var isBookmarked: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched option. It returns -1 when the key is not
      // listed, and in that case it does not consume the name.
      when (reader.selectName(options)) {
        0 -> {
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            title = titleAdapter.fromJson(reader)
        }
        2 -> {
            // type reuses the String adapter that id uses, because both fields are non-null
            // strings.
            type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        3 -> {
            // A JSON null for state fails here, and the error names both the isBookmarked property
            // and the JSON key state.
            isBookmarked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookmarked",
                "state", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object has been consumed. If a key repeats, its last
    // value is kept.
    return Target.App.Bookmark.Details(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isBookmarked = isBookmarked ?: throw Util.missingProperty("isBookmarked", "state", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Target.App.Bookmark.Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("type")
    idAdapter.toJson(writer, value_.type)
    // The boolean is written under the JSON key state, not under isBookmarked, so that fromJson
    // can read it back.
    writer.name("state")
    booleanAdapter.toJson(writer, value_.isBookmarked)
    writer.endObject()
  }
}
