/*
 * Reads and writes Target.Lock.ParentalCodeLock as an object whose only required key is
 * originalTarget. The nested target is read and written by Moshi's Target adapter. Any other key
 * is skipped, a null target fails at once, and an absent one fails after the object closes. toJson
 * writes just that single key.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_ParentalCodeLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.ParentalCodeLock>() {

    /**
     * Index 0 is the only match; every other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "originalTarget",
    )

    /**
     * Fetched once from moshi; the shape of the nested target's JSON is entirely up to this
     * adapter.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(
        Target::class.java,
        emptySet(),
        "originalTarget",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.ParentalCodeLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When the key repeats, the last non-null value is kept; any null among the
                // repeats throws.
                0 -> originalTarget = targetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "originalTarget",
                        "originalTarget",
                        reader,
                    )

                -1 -> {
                    // skipValue drops the whole value, so an unknown key holding a large nested
                    // object is passed over in one call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without originalTarget fails here with a missing-property error.
        return Target.Lock.ParentalCodeLock(
            originalTarget = originalTarget ?: throw
            Util.missingProperty("originalTarget", "originalTarget", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.ParentalCodeLock?) {
        // Refuses a null value; nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("Target.Lock.ParentalCodeLock").append(')')
    }
}
