/*
 * Reads and writes a Target.Lock.DeleteDeviceLock as a JSON object with its attributes under
 * reasonAttributes and the wrapped target under originalTarget. Each value is handed to a nested
 * adapter taken from the same Moshi instance. One adapter handles the lock details, and the Target
 * adapter encodes the inner target in whatever shape Moshi's Target adapter uses. When reading,
 * both keys are required and must be non-null, and unknown keys are skipped.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_DeleteDeviceLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.DeleteDeviceLock>() {
    private val options = JsonReader.Options.of("reasonAttributes", "originalTarget")

    private val attributesAdapter = moshi.adapter<Target.Lock.DeleteDeviceLock.Attributes>(
        Target.Lock.DeleteDeviceLock.Attributes::class.java,
        emptySet(), "attributes"
    )
    private val originalTargetAdapter = moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")
    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.DeleteDeviceLock)"

    override fun fromJson(reader: JsonReader): Target.Lock.DeleteDeviceLock {
        var attributes: Target.Lock.DeleteDeviceLock.Attributes? = null
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key reasonAttributes fills the property attributes, so error messages
                // name both the property and the key.
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.DeleteDeviceLock(
            attributes ?: throw Util.missingProperty("attributes", "reasonAttributes", reader),
            originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.DeleteDeviceLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order, but fromJson accepts them in either order.
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
