package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_UnsupportedLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.UnsupportedLock>() {
    /**
     * Name "originalTarget" maps to index 0 in selectName, and any other name maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(),
            "originalTarget")

    public override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.UnsupportedLock)"

    public override fun fromJson(reader: JsonReader): Target.Lock.UnsupportedLock {
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value fails at once, naming both the property and the JSON key. A
                    // duplicate key keeps its last value.
                    originalTarget = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                            "originalTarget", reader)
                }
                -1 -> {
                    // Names not in options are skipped together with their values, so the loop can
                    // keep moving past them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When no "originalTarget" was read, this throws rather than returning a lock whose target
        // is null.
        return Target.Lock.UnsupportedLock(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.UnsupportedLock?) {
        // A null value is refused here. Callers that need nulls must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

}
