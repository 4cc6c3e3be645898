/*
 * Reads and writes Target.Lock.RequireAdvertisingConsentLock, which carries nothing but
 * originalTarget. The nested target goes through Moshi's Target adapter in both directions, so
 * this class controls only the outer one-key object. Other keys are skipped on read. A null target
 * fails as soon as it is read, and a missing one fails once the whole object has been consumed.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_RequireAdvertisingConsentLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.RequireAdvertisingConsentLock>() {

    /**
     * One name gives one index: 0 is originalTarget, and anything else returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "originalTarget",
    )

    /**
     * Obtained once from moshi and used for both fromJson and toJson.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(
        Target::class.java,
        emptySet(),
        "originalTarget",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.RequireAdvertisingConsentLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Repeated originalTarget keys overwrite each other, and a null in any of them
                // throws.
                0 -> originalTarget = targetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "originalTarget",
                        "originalTarget",
                        reader,
                    )

                -1 -> {
                    // skipName comes before skipValue because selectName has not consumed an
                    // unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an object that lacks originalTarget is rejected only once it
        // has been read to the end.
        return Target.Lock.RequireAdvertisingConsentLock(
            originalTarget = originalTarget ?: throw
            Util.missingProperty("originalTarget", "originalTarget", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RequireAdvertisingConsentLock?) {
        // Refuses a null value; callers writing nullable fields need nullSafe().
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

    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireAdvertisingConsentLock")
            .append(')')
    }
}
