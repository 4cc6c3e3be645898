/*
 * Converts a live lock to and from a JSON object whose "reasonAttributes" key holds the lock's
 * attributes and whose "originalTarget" key holds the wrapped target. Both values go through
 * adapters taken from the Moshi instance at construction, so their JSON shape is decided by those
 * adapters. Reading accepts the keys in any order, skips unknown keys, and builds the lock only
 * after the object is closed. Writing emits the two keys in a fixed order.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_Lock_LiveLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.LiveLock>() {
    /**
     * Positions in this list are what selectName returns: 0 for reasonAttributes and 1 for
     * originalTarget, so any reordering must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
        "originalTarget")

    private val attributesAdapter: JsonAdapter<Target.Lock.LiveLock.Attributes> =
        moshi.adapter<Target.Lock.LiveLock.Attributes>(Target.Lock.LiveLock.Attributes::class.java,
        emptySet(), "attributes")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock {
        var attributes: Target.Lock.LiveLock.Attributes? = null
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once, naming both the Kotlin
                // property and the JSON key. If a key appears twice, the later value overwrites
                // the earlier one.
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
                "reasonAttributes", reader)
                1 -> originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is reported only here, after the whole object has been
        // consumed.
        return Target.Lock.LiveLock(
                attributes = attributes ?: throw Util.missingProperty("attributes", "reasonAttributes", reader),
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.LiveLock?): Unit {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(Target.Lock.LiveLock)"
    }
}
