/*
 * Converts a JSON object to and from Target.Lock.DeleteDeviceLock, which holds an Attributes value
 * under the JSON key "reasonAttributes" and a wrapped Target under "originalTarget". Both nested
 * values are handled by adapters that Moshi supplies when this adapter is constructed, so this
 * class reads and writes only the outer object and its two keys. fromJson skips unknown keys and
 * throws for a null or missing required key. toJson writes the two keys in a fixed order.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_Lock_DeleteDeviceLockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Lock.DeleteDeviceLock>() {
    /**
     * Index 0 is "reasonAttributes", which is stored in the property attributes. Index 1 is
     * "originalTarget".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonAttributes",
        "originalTarget")

    /**
     * This adapter handles the whole nested attributes object, so any attribute field that is
     * missing or null fails inside it before control returns here.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.DeleteDeviceLock.Attributes> =
            moshi.adapter(Target.Lock.DeleteDeviceLock.Attributes::class.java, emptySet(),
            "attributes")

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java,
        emptySet(), "originalTarget")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Lock.DeleteDeviceLock {
        reader.beginObject()
        var attributes: Target.Lock.DeleteDeviceLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "reasonAttributes" key decodes each occurrence, and the last one is
                // kept.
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
        // The lock is built only when both locals are set. An object that contains only unknown
        // keys, such as {"x":1}, fails here on attributes first.
        return Target.Lock.DeleteDeviceLock(
            attributes = attributes ?: throw Util.missingProperty("attributes",
                    "reasonAttributes", reader),
            originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                    "originalTarget", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Lock.DeleteDeviceLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key "reasonAttributes" is written rather than "attributes", to match what
        // fromJson expects.
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.DeleteDeviceLock)"
}
