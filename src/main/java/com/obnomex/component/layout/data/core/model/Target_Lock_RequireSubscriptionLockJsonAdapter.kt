/*
 * Converts Target.Lock.RequireSubscriptionLock to and from JSON with two required members.
 * reasonAttributes is decoded by the Attributes adapter and originalTarget by the Target adapter,
 * and both adapters are obtained from Moshi in the constructor. Reading tolerates any member order
 * and any extra members. Writing emits reasonAttributes and then originalTarget.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

class Target_Lock_RequireSubscriptionLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.RequireSubscriptionLock>() {

    /**
     * Position in this list is the index selectName returns: 0 for reasonAttributes, 1 for
     * originalTarget.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
            "originalTarget")

    /**
     * The property attributes is stored under the JSON name reasonAttributes in both directions.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.RequireSubscriptionLock.Attributes> = moshi.adapter(Target.Lock.RequireSubscriptionLock.Attributes::class.java, emptySet(), "attributes")

    private val originalTargetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireSubscriptionLock").append(')')
    }

    override fun fromJson(reader: JsonReader): Target.Lock.RequireSubscriptionLock {
        reader.beginObject()
        var attributes: Target.Lock.RequireSubscriptionLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // On duplicate keys each branch overwrites, and on an explicit null it throws a
                // JsonDataException. The last occurrence of a key therefore wins, provided none of
                // them is null.
                0 -> attributes = this.attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = this.originalTargetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name left unconsumed by a failed selectName has to be skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // attributes is checked before originalTarget, so if both are missing the error names
        // reasonAttributes.
        return Target.Lock.RequireSubscriptionLock(attributes = attributes ?: throw Util.missingProperty("attributes", "reasonAttributes", reader),
        originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RequireSubscriptionLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        this.attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        this.originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
