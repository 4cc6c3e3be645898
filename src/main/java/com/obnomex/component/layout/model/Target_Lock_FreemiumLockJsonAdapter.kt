/*
 * Converts a JSON object to and from Target.Lock.FreemiumLock, which pairs an Attributes value,
 * stored in JSON under "reasonAttributes", with the original Target it wraps. The nested values
 * are decoded and encoded by adapters that Moshi resolves when this adapter is constructed, so
 * errors in their fields come from those adapters. Both outer keys are required, and null is
 * rejected for either one. Unknown keys are skipped.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_Lock_FreemiumLockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Lock.FreemiumLock>() {
    /**
     * Position 0 is "reasonAttributes", which is assigned to the attributes property. Position 1
     * is "originalTarget".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
        "originalTarget")

    /**
     * Moshi resolves this adapter from the nested Attributes class and uses it to read and write
     * the whole "reasonAttributes" object.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.FreemiumLock.Attributes> =
            moshi.adapter(Target.Lock.FreemiumLock.Attributes::class.java, emptySet(),
            "attributes")

    /**
     * The wrapped target goes through whatever adapter Moshi has for Target, so the value read
     * here can be any Target that adapter produces.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java,
        emptySet(), "originalTarget")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Lock.FreemiumLock {
        reader.beginObject()
        var attributes: Target.Lock.FreemiumLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "reasonAttributes" appears twice, both values are decoded and the second one
                // replaces the first.
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attributes", "reasonAttributes", reader)
                1 -> originalTarget = targetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        return Target.Lock.FreemiumLock(
            attributes = attributes ?: throw Util.missingProperty("attributes",
                    "reasonAttributes", reader),
            originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                    "originalTarget", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Lock.FreemiumLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key "reasonAttributes" is written rather than the property name, and the keys
        // come out in a fixed order: "reasonAttributes", then "originalTarget".
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.FreemiumLock)"
}
