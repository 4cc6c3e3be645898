/*
 * Converts Profile.Avatar to and from JSON, with keys named like its properties. Only id is
 * required. The four other strings share one nullable string adapter, fetched from Moshi once when
 * this adapter is built. Unknown keys are skipped, and toJson writes the five keys in declaration
 * order.
 */
package fr.m6.m6replay.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Profile_AvatarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile.Avatar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "section", "type",
      "imageExternalKey")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): Profile.Avatar? {
    var id: String? = null
    var name: String? = null
    var section: String? = null
    var type: String? = null
    var imageExternalKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id rejects an explicit null here and an absent key after endObject, so both {"id":null}
        // and {} throw.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // name, section, type and imageExternalKey treat null and absence alike and stay null.
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> section = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> imageExternalKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before building, so the reader is left just past the avatar object for
    // whatever caller is reading the enclosing JSON.
    reader.endObject()
    return Profile.Avatar(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        section = section,
        type = type,
        imageExternalKey = imageExternalKey
    )
  }

  public override fun toJson(writer: JsonWriter, value: Profile.Avatar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("section")
    nullableStringAdapter.toJson(writer, value.section)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("imageExternalKey")
    nullableStringAdapter.toJson(writer, value.imageExternalKey)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Profile.Avatar").append(')')
    }
}
