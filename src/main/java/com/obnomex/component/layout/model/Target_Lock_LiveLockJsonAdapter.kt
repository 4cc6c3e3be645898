/*
 * Reads and writes Target.Lock.LiveLock. Its attributes, read from reasonAttributes, are optional,
 * while originalTarget is required. fromJson lets a JSON null or an absent reasonAttributes key
 * leave attributes null. It still rejects a null or missing originalTarget. toJson always writes
 * both keys, with reasonAttributes first, and leaves it to the attributes adapter to decide what a
 * null attributes value looks like.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Target_Lock_LiveLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.LiveLock>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "reasonAttributes",
        "originalTarget",
    )

    /**
     * The nullable type argument lets fromJson assign whatever this adapter returns, null
     * included, without a check.
     */
    private val attributesAdapter: JsonAdapter<Target.Lock.LiveLock.Attributes?> =
        moshi.adapter(
            Target.Lock.LiveLock.Attributes::class.java,
            emptySet(),
            "attributes",
        )

    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(
        Target::class.java,
        emptySet(),
        "originalTarget",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock {
        reader.beginObject()
        var attributes: Target.Lock.LiveLock.Attributes? = null
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike originalTarget, no null check is made here, so {"reasonAttributes":null}
                // and an object without the key both end with attributes null.
                0 -> attributes = attributesAdapter.fromJson(reader)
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
        // attributes is passed through as read; only originalTarget can still throw here.
        return Target.Lock.LiveLock(
            attributes = attributes,
            originalTarget = originalTarget ?: throw
            Util.missingProperty("originalTarget", "originalTarget", reader),
        )
    }

    /**
     * The whole value must be non-null even though its attributes may be null.
     */
    override fun toJson(writer: JsonWriter, value_: Target.Lock.LiveLock?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("reasonAttributes")
        // The key is written even when attributes is null; the value after it comes from
        // attributesAdapter.
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Target.Lock.LiveLock").append(')')
    }
}
