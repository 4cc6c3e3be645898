/*
 * Converts Target.Lock.LiveLock to and from JSON, mapping the attributes property to the
 * reasonAttributes key and originalTarget to a key of the same name. Unlike the geolocation lock,
 * attributes is optional here: an absent or null reasonAttributes yields a lock whose attributes
 * are null, while originalTarget stays required. Nested values go through adapters looked up from
 * the Moshi instance at construction.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_LiveLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.LiveLock>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("reasonAttributes", "originalTarget")

    private val attributesAdapter: JsonAdapter<Target.Lock.LiveLock.Attributes> =
        moshi.adapter(Target.Lock.LiveLock.Attributes::class.java, emptySet(), "attributes")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock {
        var attributes: Target.Lock.LiveLock.Attributes? = null
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check, so both {"reasonAttributes": null} and a missing key
                    // leave attributes null, and that null goes straight to the constructor.
                    attributes = attributesAdapter.fromJson(reader)
                }
                1 -> {
                    // originalTarget is still mandatory, so an explicit null fails here rather
                    // than after the loop.
                    originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                        "originalTarget", reader)
                }

                -1 -> {
                    // Unknown keys are skipped in two steps because selectName does not consume a
                    // name it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only originalTarget is checked after endObject, because attributes may legitimately
        // still be null.
        return Target.Lock.LiveLock(attributes = attributes, originalTarget = originalTarget ?:
        throw Util.missingProperty("originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.LiveLock?) {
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
     * The 21 prefix characters, the 20-character type name and one parenthesis give the capacity
     * of 42.
     */
    override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(").append("Target.Lock.LiveLock").append(')')
    }
}
