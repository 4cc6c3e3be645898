/*
 * Reads and writes ProfileApiError.Error as a JSON object with status and message keys. fromJson
 * loops over the object's names and matches each against the options table. It stores the last
 * value seen for each key and skips unknown keys together with their values. Both fields are
 * required, so an absent key throws. toJson writes both keys in a fixed order and rejects a null
 * value.
 */
package com.obnomex.shared.common.feature.profiles.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileApiError_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileApiError.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "status")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): ProfileApiError.Error {
    var status_: Int? = null
    var message_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options; for example, message gives 1. A key that
      // is not listed gives -1.
      when (reader.selectName(options)) {
        0 -> {
          status_ = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          message_ = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, only status is reported, because the arguments are evaluated in
    // order.
    return ProfileApiError.Error(
        status = status_ ?: throw Util.missingProperty("status", "status", reader),
        message = message_ ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileApiError.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String {
    return "GeneratedJsonAdapter(ProfileApiError.Error)"
  }
}
