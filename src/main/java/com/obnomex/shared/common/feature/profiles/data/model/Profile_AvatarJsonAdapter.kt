/*
 * Converts Profile.Avatar to and from JSON, using key names that match its properties. Only id is
 * required: fromJson throws if it is absent or null, while name, section, type and
 * imageExternalKey stay null when missing. Keys may arrive in any order, repeated keys keep their
 * last value, and unknown keys are skipped along with their values. toJson writes the five keys in
 * a fixed order.
 */
package com.obnomex.shared.common.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Profile_AvatarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile.Avatar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "section", "type", "imageExternalKey")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * One String adapter is shared by the four optional fields. They differ from id only in being
   * allowed to be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): Profile.Avatar {
    var id_: String? = null
    var name_: String? = null
    var section_: String? = null
    var type_: String? = null
    var imageExternalKey_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "id": null fails at once, whereas a missing id fails only after the whole
          // object has been read.
          id_ = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> name_ = stringAdapter.fromJson(reader)
        2 -> section_ = stringAdapter.fromJson(reader)
        3 -> type_ = stringAdapter.fromJson(reader)
        4 -> imageExternalKey_ = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Profile.Avatar(
        id = id_ ?: throw Util.missingProperty("id", "id", reader),
        name = name_,
        section = section_,
        type = type_,
        imageExternalKey = imageExternalKey_
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Profile.Avatar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("section")
    stringAdapter.toJson(writer, value_.section)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("imageExternalKey")
    stringAdapter.toJson(writer, value_.imageExternalKey)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(Profile.Avatar)"
  }
}
