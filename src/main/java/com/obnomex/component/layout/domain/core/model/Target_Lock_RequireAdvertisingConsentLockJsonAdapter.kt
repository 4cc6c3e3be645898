/*
 * Converts Target.Lock.RequireAdvertisingConsentLock to and from a JSON object with a single
 * required key, originalTarget, whose value passes through the Moshi adapter for Target. Any other
 * keys are skipped when reading, and writing emits only originalTarget in its own object.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_RequireAdvertisingConsentLockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.Lock.RequireAdvertisingConsentLock>() {
    /**
     * With one name registered, selectName returns 0 for originalTarget and -1 for everything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(
            Target::class.java, emptySet(), "originalTarget"
        )

    override fun fromJson(reader: JsonReader): Target.Lock.RequireAdvertisingConsentLock {
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here at once, while a missing key is reported after
                    // the loop.
                    originalTarget =
                        originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originalTarget", "originalTarget", reader
                        )
                }

                -1 -> {
                    // The unmatched name has not been consumed, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lock is built only after endObject; {} and objects holding only unknown keys fail
        // here.
        return Target.Lock.RequireAdvertisingConsentLock(
            originalTarget = originalTarget ?: throw Util.missingProperty(
                "originalTarget", "originalTarget", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RequireAdvertisingConsentLock?) {
        // Null is refused, and the message names nullSafe() as the way to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * 21 prefix characters, the 41-character type name and one parenthesis give the capacity of
     * 63.
     */
    override fun toString(): String = buildString(capacity = 63) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireAdvertisingConsentLock").append(')')
    }
}
