/*
 * Converts the error envelope between JSON and ProfileApiError by walking the reader by hand. The
 * nested object is delegated to an adapter that is looked up from Moshi once, at construction.
 * fromJson scans the keys once, keeps the last error value it sees and skips unknown keys. It
 * checks that error is present only after the object closes. toJson writes the single error key
 * around the nested adapter's output.
 */
package com.obnomex.shared.common.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val errorAdapter: JsonAdapter<ProfileApiError.Error> =
      moshi.adapter<ProfileApiError.Error>(ProfileApiError.Error::class.java, emptySet(), "error")

  public override fun fromJson(reader: JsonReader): ProfileApiError {
    var error_: ProfileApiError.Error? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for error fails here with unexpectedNull, which differs from the
          // missing-key error raised after endObject.
          error_ = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileApiError(
        error = error_ ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(ProfileApiError)"
  }
}
