/*
 * Serializes Target.Lock.RequireAuthLock as a JSON object with one required member,
 * originalTarget, which is delegated to the Target adapter looked up from Moshi when this adapter
 * is built. On read, the member may appear anywhere among unknown members, and those are
 * discarded. On write, exactly one member is produced.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class Target_Lock_RequireAuthLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RequireAuthLock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    /**
     * 49 is the exact length of the resulting string: 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireAuthLock").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.RequireAuthLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Example: {"x":1,"originalTarget":{...}} skips x and then decodes the nested
                // Target. {"originalTarget":null} throws a JsonDataException.
                0 -> originalTarget = this.originalTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Because an unmatched name is left pending, it is skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent originalTarget leads to missingProperty, so a RequireAuthLock is never built
        // without a target.
        return Target.Lock.RequireAuthLock(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RequireAuthLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        this.originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
