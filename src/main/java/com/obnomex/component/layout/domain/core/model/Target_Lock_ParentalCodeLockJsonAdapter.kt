/*
 * Converts Target.Lock.ParentalCodeLock to and from a JSON object with one required key,
 * originalTarget, whose value goes through the Moshi adapter for Target. Unknown keys are ignored
 * on reading, and writing emits only originalTarget.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_ParentalCodeLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.ParentalCodeLock>() {
    /**
     * selectName returns 0 for originalTarget and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    override fun fromJson(reader: JsonReader): Target.Lock.ParentalCodeLock {
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An input of {"originalTarget": null} is rejected here; an absent key is
                    // caught after the loop instead.
                    originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                        "originalTarget", reader)
                }

                -1 -> {
                    // Both calls are needed because selectName does not consume a name it cannot
                    // match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until endObject, so the key may appear anywhere among skipped keys.
        return Target.Lock.ParentalCodeLock(originalTarget = originalTarget ?:
        throw Util.missingProperty("originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.ParentalCodeLock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value_.originalTarget)
        writer.endObject()
    }

    /**
     * The capacity matches the output length: 21 prefix characters, 28 for the type name and the
     * closing parenthesis make 50.
     */
    override fun toString(): String = buildString(capacity = 50) {
        append("GeneratedJsonAdapter(").append("Target.Lock.ParentalCodeLock").append(')')
    }
}
