/*
 * Reads and writes a Target.Lock.ContentRatingAdvisoryLock as a JSON object with one required
 * member, originalTarget, that holds another Target. The nested value goes through whatever
 * adapter the Moshi instance supplies for Target. Any recursion into further targets therefore
 * depends on that adapter rather than on this class.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_Lock_ContentRatingAdvisoryLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.ContentRatingAdvisoryLock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    /**
     * Fetched once in the constructor, so the Moshi instance must already be able to build an
     * adapter for Target when this adapter is created.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter<Target>(Target::class.java,
            emptySet(), "originalTarget")

    public override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingAdvisoryLock {
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only originalTarget is recognised. A null value throws, a repeated key keeps the
            // last value, and any other member is skipped.
            when (reader.selectName(options)) {
                0 -> originalTarget = targetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before the value because a failed selectName leaves
                    // the name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no originalTarget member, this throws a missing-property error naming
        // the JSON path.
        return Target.Lock.ContentRatingAdvisoryLock(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                        "originalTarget", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.ContentRatingAdvisoryLock?) {
        // Null input throws instead of producing JSON null; wrap with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * 59 is the exact length: 21 prefix characters, 37 for the type name and 1 closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("Target.Lock.ContentRatingAdvisoryLock").append(')') }
}
