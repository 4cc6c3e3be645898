/*
 * Reads and writes a Target.Lock.FreemiumLock with the same outer shape as the other locks. The
 * JSON member reasonAttributes carries the Kotlin property attributes, and originalTarget carries
 * a nested Target. Both are required, and each value is decoded by its own Moshi-supplied adapter.
 * Construction waits until the object has closed, so member order in the input does not matter.
 * Output order is fixed.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Target_Lock_FreemiumLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.FreemiumLock>() {
    /**
     * Index 0 means reasonAttributes and index 1 means originalTarget.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
            "originalTarget")

    /**
     * The FreemiumLock.Attributes adapter is obtained once; attributes is only the error-message
     * label.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.FreemiumLock.Attributes> =
            moshi.adapter<Target.Lock.FreemiumLock.Attributes>(Target.Lock.FreemiumLock.Attributes::class.java,
            emptySet(), "attributes")

    /**
     * Any Target, including another lock, is read through this adapter, depending on what Moshi
     * resolves for Target.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter<Target>(Target::class.java,
            emptySet(), "originalTarget")

    public override fun fromJson(reader: JsonReader): Target.Lock.FreemiumLock {
        var attributes: Target.Lock.FreemiumLock.Attributes? = null
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null value throws and reports both the property name and the JSON name. With
            // duplicate keys the last value is kept.
            when (reader.selectName(options)) {
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = targetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised name has to be skipped before its value, because selectName
                    // leaves it unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // attributes is checked before originalTarget, so it is the one reported when both are
        // missing.
        return Target.Lock.FreemiumLock(
                attributes = attributes ?: throw Util.missingProperty("attributes",
                        "reasonAttributes", reader),
                originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                        "originalTarget", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Target.Lock.FreemiumLock?) {
        // A null lock cannot be written directly; nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * 46 = 21 + 24 for Target.Lock.FreemiumLock + 1.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("Target.Lock.FreemiumLock").append(')') }
}
