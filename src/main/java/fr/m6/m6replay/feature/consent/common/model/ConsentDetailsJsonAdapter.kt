/*
 * Converts ConsentDetails to and from a JSON object with the keys type, consent and form, handing
 * each value to the Moshi adapter for its type. fromJson matches keys against a precomputed
 * Options table, fills three nullable locals, and skips unknown keys. Only after endObject does it
 * check that all three are present. An explicit null and a missing key both throw, so a
 * half-filled ConsentDetails is never returned. toJson writes the three fields in a fixed order
 * and rejects a null value.
 */
package fr.m6.m6replay.feature.consent.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails.Form
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails.Type
import com.squareup.moshi.internal.Util

class ConsentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentDetails>() {
  /**
   * selectName returns each key's position in this list (0, 1 or 2), and the when branches in
   * fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "consent", "form")

  private val typeAdapter: JsonAdapter<Type> = moshi.adapter<Type>(Type::class.java, emptySet(),
      "type")

  private val consentAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "consent")

  private val formAdapter: JsonAdapter<Form> = moshi.adapter<Form>(Form::class.java, emptySet(),
      "form")

  override fun toString(): String = "GeneratedJsonAdapter(ConsentDetails)"

  override fun fromJson(reader: JsonReader): ConsentDetails {
    var type: Type? = null
    var consent: Boolean? = null
    var form: Form? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options give -1. If a key appears twice, the later value overwrites the
      // earlier one.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> consent = consentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consent",
            "consent", reader)
        2 -> form = formAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"ANALYTICS","consent":true} gets this far and then throws
    // missingProperty for form.
    return ConsentDetails(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
        form = form ?: throw Util.missingProperty("form", "form", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConsentDetails?) {
    if (value == null) {
      // A nullable ConsentDetails must be written through nullSafe(), which handles null before
      // this adapter is called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("consent")
    consentAdapter.toJson(writer, value.consent)
    writer.name("form")
    formAdapter.toJson(writer, value.form)
    writer.endObject()
  }
}
