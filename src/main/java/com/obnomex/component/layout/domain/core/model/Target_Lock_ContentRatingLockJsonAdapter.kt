/*
 * Converts a Target.Lock.ContentRatingLock to and from JSON. The Kotlin property attributes is
 * stored under the JSON name reasonAttributes, and originalTarget holds a nested Target. Both
 * members are required and non-null. Their values are handed to the Attributes adapter and the
 * Target adapter that Moshi supplies, so this class only handles the outer object and the name
 * mapping. Output always lists reasonAttributes first and originalTarget second.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_Lock_ContentRatingLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.ContentRatingLock>() {
    /**
     * Index 0 is reasonAttributes and index 1 is originalTarget; these JSON names differ from the
     * Kotlin property names used in the constructor call below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
            "originalTarget")

    /**
     * Looked up once per instance; the string "attributes" only labels the property in error
     * messages.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.ContentRatingLock.Attributes> =
            moshi.adapter<Target.Lock.ContentRatingLock.Attributes>(Target.Lock.ContentRatingLock.Attributes::class.java,
            emptySet(), "attributes")

    /**
     * Looked up once per instance. It decodes whatever Target the Moshi instance can handle,
     * including nested locks if its Target adapter supports them.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter<Target>(Target::class.java,
            emptySet(), "originalTarget")

    public override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingLock {
        var attributes: Target.Lock.ContentRatingLock.Attributes? = null
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Error messages pass the Kotlin name first and the JSON name second, so a null
            // reasonAttributes reports both attributes and reasonAttributes. A repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = targetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unrecognised name in place, so it is skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in constructor-argument order, so when both are absent the
        // error names attributes.
        return Target.Lock.ContentRatingLock(
                attributes = attributes ?: throw Util.missingProperty("attributes",
                        "reasonAttributes", reader),
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                        "originalTarget", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.ContentRatingLock?) {
        // A null lock is refused; callers that need JSON null use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * 51 = 21 + 29 for Target.Lock.ContentRatingLock + 1.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("Target.Lock.ContentRatingLock").append(')') }
}
