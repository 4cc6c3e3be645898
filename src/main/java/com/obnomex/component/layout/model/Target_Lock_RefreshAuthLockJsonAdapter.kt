/*
 * Reads and writes Target.Lock.RefreshAuthLock. The Kotlin property attributes maps to the JSON
 * key reasonAttributes, and originalTarget keeps its own name. fromJson sends each matched value
 * to a nested Moshi adapter, one for RefreshAuthLock.Attributes and one for Target, and ignores
 * any other names. Both parts are required: a JSON null fails as soon as it is read, and an absent
 * key fails once the object has been closed. toJson emits the two keys in a fixed order,
 * reasonAttributes first.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_RefreshAuthLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.RefreshAuthLock>() {

    /**
     * fromJson's branch numbers follow this order: 0 for reasonAttributes, 1 for originalTarget.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reasonAttributes",
        "originalTarget",
    )

    /**
     * Because attributes is required here, this adapter's type argument is non-null, unlike in the
     * live-lock adapter.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.RefreshAuthLock.Attributes> =
        moshi.adapter(
            Target.Lock.RefreshAuthLock.Attributes::class.java,
            emptySet(),
            "attributes",
        )

    /**
     * Nested targets are passed whole to this adapter, so this class never looks inside
     * originalTarget.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(
        Target::class.java,
        emptySet(),
        "originalTarget",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.RefreshAuthLock {
        reader.beginObject()
        var attributes: Target.Lock.RefreshAuthLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors say attributes for the property and reasonAttributes for the JSON key, so
                // both names show up in the message.
                0 -> attributes =
                    attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "attributes",
                            "reasonAttributes",
                            reader,
                        )

                // A null target throws now, before the rest of the object is read.
                1 -> originalTarget = targetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "originalTarget",
                        "originalTarget",
                        reader,
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys absent, the attributes check runs first, so that is the error reported.
        return Target.Lock.RefreshAuthLock(
            attributes = attributes
                ?: throw Util.missingProperty("attributes", "reasonAttributes", reader),
            originalTarget = originalTarget ?: throw
            Util.missingProperty("originalTarget", "originalTarget", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RefreshAuthLock?) {
        // Refuses a null value; only nullSafe() lets null through.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RefreshAuthLock").append(')')
    }
}
