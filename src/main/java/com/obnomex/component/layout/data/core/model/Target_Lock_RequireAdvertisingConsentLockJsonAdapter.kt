/*
 * Maps Target.Lock.RequireAdvertisingConsentLock to a JSON object whose only member,
 * originalTarget, holds a nested Target. fromJson and toJson share one Target adapter, created in
 * the constructor. Reading skips any other members and fails if originalTarget is absent or null.
 * Writing emits just that one member.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class Target_Lock_RequireAdvertisingConsentLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RequireAdvertisingConsentLock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    /**
     * Target is decoded by whatever adapter this Moshi instance supplies. This class only
     * requires the value to be present and non-null.
     */
    private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    /**
     * 63 is the exact output length: 21 prefix characters, 41 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireAdvertisingConsentLock").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.RequireAdvertisingConsentLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Index 0 is originalTarget. A null value throws a JsonDataException right away,
                // before the rest of the object is read.
                0 -> originalTarget = this.originalTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name first is needed because selectName does not consume a name
                    // it fails to match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so a missing originalTarget is reported once the object
        // has been fully consumed.
        return Target.Lock.RequireAdvertisingConsentLock(
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RequireAdvertisingConsentLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        this.originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
