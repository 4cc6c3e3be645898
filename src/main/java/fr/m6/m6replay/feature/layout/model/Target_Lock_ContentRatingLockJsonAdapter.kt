/*
 * Reads and writes Target.Lock.ContentRatingLock, which pairs rating attributes, stored under
 * reasonAttributes, with the Target the lock wraps, stored under originalTarget. The wrapped
 * target goes through the adapter Moshi supplies for the base Target type. Both keys are
 * mandatory, and they may arrive in any order because their values are held in locals until
 * endObject.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_Lock_ContentRatingLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.ContentRatingLock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
      "originalTarget")

  private val attributesAdapter: JsonAdapter<Target.Lock.ContentRatingLock.Attributes> =
      moshi.adapter(Target.Lock.ContentRatingLock.Attributes::class.java, emptySet(), "attributes")

  /**
   * Asks for the base Target type rather than a subtype, so the value written back is whatever
   * that adapter emits for the runtime object.
   */
  private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(),
      "originalTarget")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock {
    var attributes: Target.Lock.ContentRatingLock.Attributes? = null
    var originalTarget: Target? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "reasonAttributes", reader)
        // originalTarget is parsed through targetAdapter, so how deeply it nests follows the JSON.
        1 -> originalTarget = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
            "originalTarget", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Target.Lock.ContentRatingLock(
        attributes = attributes ?: throw Util.missingProperty("attributes", "reasonAttributes",
            reader),
        originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
            "originalTarget", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Target.Lock.ContentRatingLock?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The property attributes is written under reasonAttributes, the same name fromJson matches,
    // so the output reads back unchanged.
    writer.name("reasonAttributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.name("originalTarget")
    targetAdapter.toJson(writer, value.originalTarget)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.ContentRatingLock)"
}
