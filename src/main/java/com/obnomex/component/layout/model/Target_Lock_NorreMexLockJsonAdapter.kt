/*
 * Lets only the originalTarget key through; every other name in the object is read and thrown
 * away. The wrapped target is delegated entirely to the Target adapter that Moshi returns, so this
 * class fixes only the outer object with its single key. Output is always the one-key object
 * {"originalTarget": ...}.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes Target.Lock.NorreMexLock. Its one field, originalTarget, must be present
 * and non-null.
 */
class Target_Lock_NorreMexLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.NorreMexLock>() {

    /**
     * With one name, selectName yields 0 for originalTarget and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "originalTarget",
    )

    /**
     * Resolved once when this adapter is built and reused for every read and write.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(
        Target::class.java,
        emptySet(),
        "originalTarget",
    )

    override fun fromJson(reader: JsonReader): Target.Lock.NorreMexLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, naming originalTarget and the reader's path.
                0 -> originalTarget = targetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "originalTarget",
                        "originalTarget",
                        reader,
                    )

                -1 -> {
                    // Unknown keys, including ones a lock with reasonAttributes would carry, are
                    // skipped here without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; an object with no originalTarget key, such as {}, fails
        // here.
        return Target.Lock.NorreMexLock(
            originalTarget = originalTarget ?: throw
            Util.missingProperty("originalTarget", "originalTarget", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.NorreMexLock?) {
        // Refuses a null value; callers with nullable fields must wrap the adapter with
        // nullSafe().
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

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("Target.Lock.NorreMexLock").append(')')
    }
}
