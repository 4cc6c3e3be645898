/*
 * Converts Target.Lock.ContentRatingLock.Attributes to and from a JSON object whose from_title and
 * until_title strings map to fromTitle and untilTitle. One String adapter is reused for both keys.
 * Reading rejects a null or missing value for either key, and writing emits both keys in a fixed
 * order.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_Lock_ContentRatingLock_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.ContentRatingLock.Attributes>() {
  /**
   * The keys are snake case: selectName index 0 is from_title and index 1 is until_title, matching
   * the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from_title", "until_title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fromTitle")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock.Attributes {
    var fromTitle: String? = null
    var untilTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fromTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromTitle",
            "from_title", reader)
        // For example, {"from_title":"A","extra":1} skips extra, then fails at missingProperty for
        // untilTitle after endObject.
        1 -> untilTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("untilTitle",
            "until_title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the object is built, so the reader sits past the closing brace before
    // any missing-property check can throw.
    reader.endObject()
    return Target.Lock.ContentRatingLock.Attributes(
        fromTitle = fromTitle ?: throw Util.missingProperty("fromTitle", "from_title", reader),
        untilTitle = untilTitle ?: throw Util.missingProperty("untilTitle", "until_title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Target.Lock.ContentRatingLock.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from_title")
    stringAdapter.toJson(writer, value.fromTitle)
    writer.name("until_title")
    stringAdapter.toJson(writer, value.untilTitle)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.ContentRatingLock.Attributes)"
}
