/*
 * Converts a HeartbeatResponse to and from a JSON object with the keys refToken and polling. Both
 * member adapters are fetched from Moshi once in init and then reused. Reading walks the object's
 * names, skips unknown ones, and requires both keys to be present and non-null.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatResponse>() {

  private val options = JsonReader.Options.of("refToken", "polling")

  private val refTokenAdapter: JsonAdapter<String?>

  private val pollingAdapter: JsonAdapter<Long?>

  init {
    val types = setOf<Annotation>()
    refTokenAdapter = moshi.adapter(String::class.java, types, "refToken")
    // The result is held as a nullable Long so that fromJson's result can go through the null
    // check below.
    pollingAdapter = moshi.adapter(Long::class.javaPrimitiveType!!,
        types, "polling")
  }

  override fun fromJson(reader: JsonReader): HeartbeatResponse {
    var refToken: String? = null
    var polling: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> refToken = refTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refToken",
            "refToken", reader)
        // A key may repeat, and the last value wins: {"refToken":"a","polling":30,"polling":60}
        // yields HeartbeatResponse("a", 60).
        1 -> polling = pollingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("polling",
            "polling", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so if both keys are missing the error names refToken.
    return HeartbeatResponse(
        refToken ?: throw Util.missingProperty("refToken", "refToken", reader),
        polling ?: throw Util.missingProperty("polling", "polling", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeartbeatResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refToken")
    refTokenAdapter.toJson(writer, value.refToken)
    writer.name("polling")
    pollingAdapter.toJson(writer, value.polling)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(HeartbeatResponse)"
  }
}
