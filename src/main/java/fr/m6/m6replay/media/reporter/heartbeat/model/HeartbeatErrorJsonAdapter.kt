/*
 * Reads and writes a HeartbeatError as a JSON object with the single key error, and hands the
 * nested object to the Error adapter that Moshi supplies. Unknown keys are skipped, and reading
 * fails if error is null or absent.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatErrorJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatError>() {

  private val options = JsonReader.Options.of("error")

  private val errorAdapter: JsonAdapter<Error> = moshi.adapter(
      Error::class.java, setOf(),
      "error")

  override fun fromJson(reader: JsonReader): HeartbeatError {
    var error: Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For example {"error":{"status":404,"message":"x"},"extra":1} yields
        // HeartbeatError(Error(404, "x")) with extra skipped, while {"error":null} throws here.
        0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
            "error", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return HeartbeatError(error ?: throw Util.missingProperty("error", "error", reader))
  }

  /**
   * A null value throws rather than writing JSON null, so callers that need null must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: HeartbeatError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(HeartbeatError)"
  }
}
