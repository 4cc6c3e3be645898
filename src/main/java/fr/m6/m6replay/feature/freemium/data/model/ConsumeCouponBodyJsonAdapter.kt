/*
 * Converts ConsumeCouponBody to and from a JSON object with one string field, code. Reading
 * matches each name against a prepared options table, skips unknown fields and fails if code is
 * null or absent; writing emits only that field and rejects a null body.
 */
package fr.m6.m6replay.feature.freemium.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ConsumeCouponBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsumeCouponBody>() {
  /**
   * selectName returns 0 for a name matching code here, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConsumeCouponBody").append(')') }

  override fun fromJson(reader: JsonReader): ConsumeCouponBody {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for code throws here; a repeated code key overwrites the earlier
        // value.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If code never appeared, for example in {"other":1}, the whole object is consumed first and
    // then missingProperty is thrown.
    return ConsumeCouponBody(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConsumeCouponBody?) {
    // Null bodies have to go through the nullSafe wrapper instead of this method.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
