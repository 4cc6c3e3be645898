/*
 * Converts Target.Lock.RequireAuthLock to and from a JSON object with one required key,
 * originalTarget, whose value goes through the Moshi adapter for Target. Reading ignores other
 * keys and waits for the object to close before constructing the lock; writing emits only
 * originalTarget.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_RequireAuthLockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.Lock.RequireAuthLock>() {
    /**
     * selectName returns 0 for originalTarget and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(
            Target::class.java, emptySet(), "originalTarget"
        )

    override fun fromJson(reader: JsonReader): Target.Lock.RequireAuthLock {
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails at once, and a repeated key overwrites the earlier
                    // value.
                    originalTarget =
                        originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originalTarget", "originalTarget", reader
                        )
                }

                -1 -> {
                    // Both the name and the value are skipped because selectName does not consume
                    // an unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing originalTarget, as in {}, is reported only here after endObject.
        return Target.Lock.RequireAuthLock(
            originalTarget = originalTarget ?: throw Util.missingProperty(
                "originalTarget", "originalTarget", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.RequireAuthLock?) {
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
     * The 21 prefix characters, the 27-character type name and one parenthesis add up to 49.
     */
    override fun toString(): String = buildString(capacity = 49) {
        append("GeneratedJsonAdapter(").append("Target.Lock.RequireAuthLock").append(')')
    }
}
