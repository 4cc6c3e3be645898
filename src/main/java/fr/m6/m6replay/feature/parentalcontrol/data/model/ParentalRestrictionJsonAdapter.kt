/*
 * Moshi adapter for ParentalRestriction. fromJson maps option index 0 to maxCsaId and index 1 to
 * maxCsaCode, skipping any other keys. toJson writes both keys back in the same order.
 */
package fr.m6.m6replay.feature.parentalcontrol.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParentalRestrictionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentalRestriction>() {
  public val options: JsonReader.Options = JsonReader.Options.of("max_csa_id", "maxCsaCode")

  /**
   * One nullable String adapter serves both fields, so null or missing values are accepted and
   * left as null.
   */
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "maxCsaId")

  public override fun fromJson(reader: JsonReader): ParentalRestriction {
    var maxCsaId: String? = null
    var maxCsaCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxCsaId = stringAdapter.fromJson(reader)

        1 -> maxCsaCode = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no required-field check, so an empty object {} yields ParentalRestriction(null,
    // null).
    return ParentalRestriction(
        maxCsaId = maxCsaId,
        maxCsaCode = maxCsaCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ParentalRestriction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_csa_id")
    // Null fields also go through the adapter, and whether their key is then written depends on
    // the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.maxCsaId)
    writer.name("maxCsaCode")
    stringAdapter.toJson(writer, value_.maxCsaCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ParentalRestriction").append(')') }
}
