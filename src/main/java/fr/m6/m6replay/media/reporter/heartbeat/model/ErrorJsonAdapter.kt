/*
 * Converts an Error to and from a JSON object with the keys status and message, using one int
 * adapter and one string adapter taken from the Moshi instance at construction. Reading loops over
 * the object's names, keeps the last value seen for each key and ignores all other keys. It builds
 * the Error only after the object is closed.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {

  /**
   * Position in this list is what selectName returns: status is 0, message is 1, and -1 means a
   * name not listed here.
   */
  private val options = JsonReader.Options.of("status", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType!!, setOf(),
      "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, setOf(),
      "message")

  override fun fromJson(reader: JsonReader): Error {
    var status: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected at once, while a key that never appears is caught only
        // after endObject, by missingProperty.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return Error(
        status ?: throw Util.missingProperty("status", "status", reader),
        message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Error)"
  }
}
