/*
 * Moshi adapter for CheckCodeRequestBody. Reading matches the "code" key by option index, skips
 * unknown keys, and throws when the code is absent or null. Writing emits exactly one "code"
 * field.
 */
package fr.m6.m6replay.feature.parentalcontrol.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckCodeRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckCodeRequestBody>() {
  /**
   * Index 0 of this option list is the "code" key that fromJson matches.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("code")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "parentalCode")

  public override fun fromJson(reader: JsonReader): CheckCodeRequestBody {
    var parentalCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, and a missing key throws after the loop, so both
        // cases end in an exception instead of producing an empty code.
        0 -> parentalCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("parentalCode", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckCodeRequestBody(
        parentalCode = parentalCode ?: throw Util.missingProperty("parentalCode", "code", reader)

    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckCodeRequestBody?) {
    // Null input is rejected, so callers that need nulls must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.parentalCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CheckCodeRequestBody").append(')') }
}
