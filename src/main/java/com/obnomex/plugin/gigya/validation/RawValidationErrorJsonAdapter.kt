/*
 * Reads and writes RawValidationError as a JSON object. fromJson walks the keys, matches each
 * against a fixed option list by index and skips unknown keys. After the loop it demands errorCode
 * and builds the instance. toJson writes all three keys in a fixed order. One string adapter
 * serves both nullable text fields.
 */
package com.obnomex.plugin.gigya.validation

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RawValidationErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RawValidationError>() {
  /**
   * The indexes here are the cases in fromJson's when: 0 errorCode, 1 fieldName, 2 message; the
   * JSON key "message" fills errorMessage.
   */
  private val options: Options = Options.of("errorCode", "fieldName", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fieldName")

  override fun fromJson(reader: JsonReader): RawValidationError {
    var errorCode: Int? = null
    var fieldName: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for errorCode fails here, apart from a missing key, which fails
        // after the loop.
        0 -> errorCode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
        // Both strings accept explicit null; if a key repeats, the last value read is kept.
        1 -> fieldName = this.stringAdapter.fromJson(reader)
        2 -> errorMessage = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader positioned for whatever follows this object.
    reader.endObject()
    // errorCode is still null only when its key never appeared, so {"fieldName":"email"} throws a
    // missing-property error.
    return RawValidationError(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
        fieldName = fieldName,
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: RawValidationError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    this.intAdapter.toJson(writer, value.errorCode)
    writer.name("fieldName")
    this.stringAdapter.toJson(writer, value.fieldName)
    writer.name("message")
    this.stringAdapter.toJson(writer, value.errorMessage)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of "GeneratedJsonAdapter(RawValidationError)": 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RawValidationError").append(')') }
}
