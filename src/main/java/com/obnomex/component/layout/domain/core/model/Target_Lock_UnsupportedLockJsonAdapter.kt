/*
 * Converts a Target.Lock.UnsupportedLock to and from a JSON object whose one key, originalTarget,
 * holds a nested Target. The nested value is read and written through the adapter Moshi resolves
 * for Target, so its JSON shape follows that adapter. fromJson fills a local while scanning keys
 * and checks it once the object closes. toJson writes the single key back.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_UnsupportedLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.UnsupportedLock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Target.Lock.UnsupportedLock"})"
    }

    override fun fromJson(reader: JsonReader): Target.Lock.UnsupportedLock {
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a missing key fails only after
                // the loop. If the key repeats, the last value wins.
                0 -> originalTarget = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                    "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (originalTarget == null) throw Util.missingProperty("originalTarget", "originalTarget", reader)
        return Target.Lock.UnsupportedLock(
            originalTarget = originalTarget
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.UnsupportedLock?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }
}
