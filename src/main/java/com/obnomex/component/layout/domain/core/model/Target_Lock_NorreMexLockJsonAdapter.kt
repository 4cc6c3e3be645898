/*
 * Converts Target.Lock.NorreMexLock to and from a JSON object whose only required key is
 * originalTarget. The nested Target is handled by the adapter that the Moshi instance returns for
 * Target, and all other keys are skipped. fromJson builds the lock only after the whole object is
 * read, and toJson writes the single key back.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Target_Lock_NorreMexLockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.Lock.NorreMexLock>() {
    /**
     * Only one name is matched, so selectName yields 0 for originalTarget and -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter: JsonAdapter<Target> =
        moshi.adapter(
            Target::class.java, emptySet(), "originalTarget"
        )

    override fun fromJson(reader: JsonReader): Target.Lock.NorreMexLock {
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails at once, and a second originalTarget key replaces the
                    // first.
                    originalTarget =
                        originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originalTarget", "originalTarget", reader
                        )
                }

                -1 -> {
                    // An unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any object without originalTarget, including {}, fails here after endObject.
        return Target.Lock.NorreMexLock(
            originalTarget = originalTarget ?: throw Util.missingProperty(
                "originalTarget", "originalTarget", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.NorreMexLock?) {
        // Null values are refused, and the message points callers who need them to nullSafe().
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

    override fun toString(): String = buildString(capacity = 52) {
        append("GeneratedJsonAdapter(").append("Target.Lock.NorreMexLock").append(')')
    }
}
