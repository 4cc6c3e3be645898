/*
 * Serializes a Target.Lock.GeolocationLock as a two-key JSON object: reasonAttributes carries the
 * geolocation attributes and originalTarget carries a Target. Reading passes each value to an
 * adapter looked up from Moshi at construction and stores it in a nullable local. The lock is
 * created once the object closes, and writing mirrors this in a fixed key order. A JSON null for
 * either key throws unexpectedNull, an absent key throws missingProperty, and other keys are
 * ignored.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_GeolocationLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.GeolocationLock>() {
    private val options = JsonReader.Options.of("reasonAttributes", "originalTarget")

    private val attributesAdapter = moshi.adapter<Target.Lock.GeolocationLock.Attributes>(
        Target.Lock.GeolocationLock.Attributes::class.java,
        emptySet(), "attributes"
    )
    /**
     * originalTarget is typed as Target itself, so the lock can wrap any target that Moshi's
     * Target adapter can read and write.
     */
    private val originalTargetAdapter = moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.GeolocationLock)"

    override fun fromJson(reader: JsonReader): Target.Lock.GeolocationLock {
        var attributes: Target.Lock.GeolocationLock.Attributes? = null
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.GeolocationLock(
            attributes ?: throw Util.missingProperty("attributes", "reasonAttributes", reader),
            originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.GeolocationLock?) {
        // Null input is rejected rather than written as JSON null. Callers who need JSON null
        // should wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
