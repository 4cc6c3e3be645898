/*
 * Reads and writes Target.Lock.GeolocationLock. Its Kotlin property attributes travels under the
 * JSON key reasonAttributes, and originalTarget travels under its own name. fromJson passes each
 * matched value to a nested adapter taken from the same Moshi instance: one for
 * GeolocationLock.Attributes and one for Target. Whatever Moshi's Target adapter accepts can
 * therefore sit inside this lock. Both keys must be present and non-null, and error messages give
 * the Kotlin name first and the JSON key second. toJson always writes reasonAttributes before
 * originalTarget.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_GeolocationLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.GeolocationLock>() {

    /**
     * Index 0 is reasonAttributes and index 1 is originalTarget; fromJson's branches rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reasonAttributes",
        "originalTarget",
    )

    /**
     * This is looked up once, when the adapter is built, so every read and write of this lock
     * reuses the same attributes adapter.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.GeolocationLock.Attributes> =
        moshi.adapter(
            Target.Lock.GeolocationLock.Attributes::class.java,
            emptySet(),
            "attributes",
        )

    /**
     * The nested target is handled entirely by this adapter, so its JSON shape is set by the
     * Target adapter and not here.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(
        Target::class.java,
        emptySet(),
        "originalTarget",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.GeolocationLock {
        reader.beginObject()
        var attributes: Target.Lock.GeolocationLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key is reasonAttributes, but the error reports the property as
                // attributes, the constructor argument it fills.
                0 -> attributes =
                    attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "attributes",
                            "reasonAttributes",
                            reader,
                        )

                // An explicit null fails here at once instead of waiting for the missing check
                // after endObject.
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
        // The checks run in argument order, so when both keys are absent the error names
        // attributes.
        return Target.Lock.GeolocationLock(
            attributes = attributes ?: throw Util.missingProperty(
                "attributes",
                "reasonAttributes",
                reader,
            ),
            originalTarget = originalTarget ?: throw
            Util.missingProperty("originalTarget", "originalTarget", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.GeolocationLock?) {
        if (value_ == null) {
            // A null value is refused here; the message points callers to nullSafe() for nullable
            // fields.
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

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("Target.Lock.GeolocationLock").append(')')
    }
}
