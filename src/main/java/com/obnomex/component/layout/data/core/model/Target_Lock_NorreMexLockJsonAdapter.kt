/*
 * Turns a Target.Lock.NorreMexLock into a JSON object with the single key originalTarget, and
 * back. The wrapped target is delegated to the Target adapter that Moshi supplies, so its JSON
 * shape is whatever that adapter reads and writes. Reading rejects a JSON null or a missing
 * originalTarget and skips every other key.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_NorreMexLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.NorreMexLock>() {
    private val options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter = moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")
    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.NorreMexLock)"

    override fun fromJson(reader: JsonReader): Target.Lock.NorreMexLock {
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If originalTarget appears more than once, it is parsed each time and the last
                // value is kept.
                0 -> originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.NorreMexLock(
            originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.NorreMexLock?) {
        // Writing null throws here. Wrap the adapter with nullSafe() to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
