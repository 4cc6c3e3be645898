/*
 * Maps Target.Lock.UnsupportedLock to a JSON object with one required member, originalTarget,
 * delegated to the Target adapter taken from Moshi at construction. Unknown members are ignored on
 * read, and a missing or null originalTarget is an error. Writing emits only originalTarget.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class Target_Lock_UnsupportedLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.UnsupportedLock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    /**
     * 49 = 21 prefix characters + 27 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Target.Lock.UnsupportedLock").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.UnsupportedLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null value throws a JsonDataException. A duplicate key replaces the earlier
                // Target.
                0 -> originalTarget = this.originalTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This must follow skipName, because selectName leaves an unmatched name in
                    // place.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If originalTarget never appeared, missingProperty throws after the object has been
        // closed.
        return Target.Lock.UnsupportedLock(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.UnsupportedLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        this.originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
