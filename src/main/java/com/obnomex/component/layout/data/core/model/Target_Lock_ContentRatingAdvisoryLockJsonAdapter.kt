/*
 * Converts Target.Lock.ContentRatingAdvisoryLock to and from a JSON object with a single required
 * key, originalTarget, whose value is itself a Target. fromJson hands that nested object to a
 * Target adapter obtained from Moshi, skips all other keys, and builds the lock after endObject.
 * toJson writes originalTarget through the same adapter.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "SpellCheckingInspection",
  "LocalVariableName",
  "MayBeConstant",
  "PropertyName",
)
public class Target_Lock_ContentRatingAdvisoryLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.ContentRatingAdvisoryLock>() {
  /**
   * originalTarget is the only key that is recognised. Every other key reaches the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

  /**
   * The nested originalTarget is parsed by whatever adapter the Moshi instance passed in resolves
   * for Target.
   */
  private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

  public override fun toString(): String =
      "GeneratedJsonAdapter(" + "Target.Lock.ContentRatingAdvisoryLock" + ")"

  /**
   * This method reads the nested target and does not validate it.
   */
  public override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingAdvisoryLock {
    var originalTarget: Target? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // The nested adapter consumes the whole originalTarget value before the loop moves on.
            // A JSON null there throws.
            originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                "originalTarget", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The whole value of any other key is discarded.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without originalTarget, such as {}, throws missingProperty here.
    return Target.Lock.ContentRatingAdvisoryLock(
        originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
            "originalTarget", reader)
    )
  }

  /**
   * Passing null throws. The output always has exactly one key.
   */
  public override fun toJson(writer: JsonWriter, value_: Target.Lock.ContentRatingAdvisoryLock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originalTarget")
    // Delegates the nested target back to the Target adapter, so the output shape depends on that
    // adapter.
    originalTargetAdapter.toJson(writer, value_.originalTarget)
    writer.endObject()
  }
}
