/*
 * Converts Target.Lock.RequireAuthLock to and from a JSON object that has one key,
 * "originalTarget", holding a nested Target. The Target adapter is looked up from Moshi once, in
 * the constructor, and is then used both to read and to write that nested value. fromJson fills a
 * local variable while scanning the keys and builds the lock only after endObject, so the value
 * must be present by the time the object closes.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_RequireAuthLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RequireAuthLock>() {
    /**
     * Options are prepared once so that selectName can return the index 0 for "originalTarget" and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(),
            "originalTarget")

    public override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.RequireAuthLock)"

    public override fun fromJson(reader: JsonReader): Target.Lock.RequireAuthLock {
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull. If the key
                    // repeats, each later value overwrites the earlier one.
                    originalTarget = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                            "originalTarget", reader)
                }
                -1 -> {
                    // Unknown keys are consumed along with their whole value, including nested
                    // objects, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, missingProperty throws instead of building a lock without a
        // target.
        return Target.Lock.RequireAuthLock(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.RequireAuthLock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

}
