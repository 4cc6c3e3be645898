/*
 * Converts Target.Lock.GeolocationLock to and from a JSON object with two required keys,
 * reasonAttributes and originalTarget. Both values are handed to adapters that the Moshi instance
 * supplies at construction, so the nested Attributes and Target objects are handled by whatever
 * adapters that instance provides. fromJson collects each field into a nullable local and builds
 * the lock only after the object closes, so key order in the input does not matter. toJson writes
 * the same two keys, which fromJson reads back.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_GeolocationLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.GeolocationLock>() {
    /**
     * Index 0 is the key for the attributes property and index 1 is originalTarget; the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reasonAttributes", "originalTarget")

    private val attributesAdapter: JsonAdapter<Target.Lock.GeolocationLock.Attributes> =
        moshi.adapter(Target.Lock.GeolocationLock.Attributes::class.java, emptySet(), "attributes")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    override fun fromJson(reader: JsonReader): Target.Lock.GeolocationLock {
        var attributes: Target.Lock.GeolocationLock.Attributes? = null
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails after the loop;
                    // a repeated key simply overwrites the earlier value.
                    attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                        "reasonAttributes", reader)
                }
                1 -> {
                    originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                        "originalTarget", reader)
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked after endObject in argument order, so an input of {} fails on
        // attributes before originalTarget is looked at.
        return Target.Lock.GeolocationLock(attributes = attributes ?: throw Util.missingProperty("attributes",
            "reasonAttributes", reader), originalTarget = originalTarget ?: throw Util.missingProperty(
            "originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.GeolocationLock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * The 21 prefix characters, the 27-character type name and the closing parenthesis add up to
     * the capacity of 49.
     */
    override fun toString(): String = buildString(capacity = 49) {
        append("GeneratedJsonAdapter(").append("Target.Lock.GeolocationLock").append(')')
    }
}
