/*
 * Converts a Target.Lock.LiveLock to and from JSON with the keys reasonAttributes and
 * originalTarget, using adapters for the attributes and for Target taken from Moshi. Unlike the
 * other lock adapters, its attributes are optional. A missing key or a JSON null leaves them null
 * and the lock is still built, whereas originalTarget must be present and non-null. Writing emits
 * both keys in the same order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_LiveLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.LiveLock>() {
    private val options = JsonReader.Options.of("reasonAttributes", "originalTarget")

    private val attributesAdapter = moshi.adapter<Target.Lock.LiveLock.Attributes>(
        Target.Lock.LiveLock.Attributes::class.java,
        emptySet(), "attributes"
    )
    private val originalTargetAdapter = moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.LiveLock)"

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock {
        var attributes: Target.Lock.LiveLock.Attributes? = null
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so {"reasonAttributes": null, "originalTarget":
                // ...} produces a LiveLock with null attributes, and so does leaving the key out.
                0 -> attributes = attributesAdapter.fromJson(reader)
                1 -> originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.LiveLock(
            attributes,
            originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.LiveLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        // A null attributes value is passed to attributesAdapter unchanged, so what gets written
        // for it depends on that adapter.
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
