/*
 * Reads and writes TcfConsentDetailsFromPurposeIds as a JSON object with four array properties,
 * and one Set<Int> adapter serves all of them. fromJson matches each name by index against the
 * options table and collects each set into a nullable local. It builds the model only after the
 * object closes. toJson writes the four properties in a fixed order.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TcfConsentDetailsFromPurposeIdsJsonAdapter(moshi: Moshi) : JsonAdapter<TcfConsentDetailsFromPurposeIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adTargeting",
      "multiDeviceMatching", "personalization", "analytics")

  /**
   * "adTargeting" is only the field name passed to Moshi for its error messages; the same adapter
   * still reads and writes all four properties.
   */
  private val setOfIntAdapter: JsonAdapter<Set<Int>> = moshi.adapter<Set<Int>>(Types.newParameterizedType(Set::class.java, Int::class.javaObjectType), emptySet(), "adTargeting")

  override fun toString(): String = "GeneratedJsonAdapter(TcfConsentDetailsFromPurposeIds)"

  override fun fromJson(reader: JsonReader): TcfConsentDetailsFromPurposeIds {
    var adTargeting: Set<Int>? = null
    var multiDeviceMatching: Set<Int>? = null
    var personalization: Set<Int>? = null
    var analytics: Set<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, so "personalization" gives 2, and it
      // returns -1 for any other name, whose value is then skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the four properties throws unexpectedNull, and a
        // repeated key overwrites the set read earlier.
        0 -> adTargeting = setOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adTargeting",
            "adTargeting", reader)
        1 -> multiDeviceMatching = setOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiDeviceMatching",
            "multiDeviceMatching", reader)
        2 -> personalization = setOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalization",
            "personalization", reader)
        3 -> analytics = setOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analytics",
            "analytics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property absent from the object leaves its local null and throws missingProperty, so all
    // four keys are required. For example, {"adTargeting":[1]} fails on multiDeviceMatching.
    return TcfConsentDetailsFromPurposeIds(
        adTargeting = adTargeting ?: throw Util.missingProperty("adTargeting", "adTargeting", reader),
        multiDeviceMatching = multiDeviceMatching ?: throw Util.missingProperty("multiDeviceMatching",
            "multiDeviceMatching", reader),
        personalization = personalization ?: throw Util.missingProperty("personalization",
            "personalization", reader),
        analytics = analytics ?: throw Util.missingProperty("analytics", "analytics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TcfConsentDetailsFromPurposeIds?) {
    // A null model cannot be written directly, because the adapter has no representation for it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adTargeting")
    setOfIntAdapter.toJson(writer, value_.adTargeting)
    writer.name("multiDeviceMatching")
    setOfIntAdapter.toJson(writer, value_.multiDeviceMatching)
    writer.name("personalization")
    setOfIntAdapter.toJson(writer, value_.personalization)
    writer.name("analytics")
    setOfIntAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
