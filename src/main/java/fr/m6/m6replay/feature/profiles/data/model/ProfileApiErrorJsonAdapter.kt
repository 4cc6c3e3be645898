/*
 * Converts the JSON error envelope to and from ProfileApiError and hands the inner object to the
 * Error adapter obtained from Moshi at construction. Reading walks the object's keys once, keeps
 * only "error" and skips all others with their values. The result is built only after endObject.
 */
package fr.m6.m6replay.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProfileApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val errorAdapter: JsonAdapter<ProfileApiError.Error> =
      moshi.adapter<ProfileApiError.Error>(ProfileApiError.Error::class.java, emptySet(), "error")

  public override fun fromJson(reader: JsonReader): ProfileApiError? {
    var error: ProfileApiError.Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws rather than leaving error unset; a repeated key keeps the last
        // value.
        0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent error key throws missingProperty, so {} never yields a ProfileApiError.
    return ProfileApiError(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProfileApiError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProfileApiError").append(')')
    }
}
