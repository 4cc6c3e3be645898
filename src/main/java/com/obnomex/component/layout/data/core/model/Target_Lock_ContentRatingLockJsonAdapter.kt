/*
 * Converts Target.Lock.ContentRatingLock to and from a JSON object with two required keys,
 * reasonAttributes and originalTarget. reasonAttributes is read into the attributes property using
 * the Attributes adapter, and originalTarget is read using a Target adapter, both resolved from
 * the same Moshi instance. fromJson skips unknown keys and after endObject builds the lock,
 * throwing if either key is missing or null. toJson writes reasonAttributes first and then
 * originalTarget.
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
public class Target_Lock_ContentRatingLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.ContentRatingLock>() {
  /**
   * The JSON key reasonAttributes maps to the attributes property, so renaming either one requires
   * a matching change in fromJson and toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes", "originalTarget")

  /**
   * Parsing the nested Attributes object is delegated to whatever adapter Moshi returns for that
   * class.
   */
  private val attributesAdapter: JsonAdapter<Target.Lock.ContentRatingLock.Attributes> =
      moshi.adapter(Target.Lock.ContentRatingLock.Attributes::class.java, emptySet(), "attributes")

  /**
   * originalTarget is parsed by the Target adapter that Moshi resolves, not by any code in this
   * class.
   */
  private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Target.Lock.ContentRatingLock" + ")"

  /**
   * Both nested values are read in full in whatever order they appear in the JSON.
   */
  public override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock {
    var attributes: Target.Lock.ContentRatingLock.Attributes? = null
    var originalTarget: Target? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for reasonAttributes throws, and the error gives both the property name
            // and the JSON key.
            attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                "reasonAttributes", reader)
        }
        1 -> {
            // A JSON null for originalTarget also throws immediately.
            originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                "originalTarget", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Any other key is skipped, along with its nested contents.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in order, so if both keys are missing the error reports reasonAttributes.
    return Target.Lock.ContentRatingLock(
        attributes = attributes ?: throw Util.missingProperty("attributes", "reasonAttributes",
            reader),
        originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
            "originalTarget", reader)
    )
  }

  /**
   * Passing null throws a NullPointerException unless the adapter is wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Target.Lock.ContentRatingLock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reasonAttributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.name("originalTarget")
    // How the nested target is written depends on the Target adapter resolved from Moshi.
    originalTargetAdapter.toJson(writer, value_.originalTarget)
    writer.endObject()
  }
}
