/*
 * Converts a JSON object to and from Target.Lock.ContentRatingAdvisoryLock, whose single required
 * key "originalTarget" holds another Target. The nested value is read and written through the
 * adapter that Moshi returns for Target. Decoding therefore descends into that adapter, and the
 * shape of the inner object depends on what Moshi has registered for Target. Keys other than
 * "originalTarget" are skipped.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class Target_Lock_ContentRatingAdvisoryLockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Target.Lock.ContentRatingAdvisoryLock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    /**
     * Moshi looks up this adapter once, when this adapter is built. Any Target that the looked-up
     * adapter can handle may appear as the wrapped value.
     */
    private val targetAdapter: JsonAdapter<Target> = moshi.adapter(Target::class.java,
        emptySet(), "originalTarget")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Target.Lock.ContentRatingAdvisoryLock {
        reader.beginObject()
        var originalTarget: Target? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "originalTarget" fails here, and an absent key fails when
                // the object is built below. Either way, a lock is never created without a target.
                0 -> originalTarget = targetAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.ContentRatingAdvisoryLock(
            originalTarget = originalTarget ?: throw Util.missingProperty("originalTarget",
                    "originalTarget", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Target.Lock.ContentRatingAdvisoryLock?) {
        // Only a non-null lock can be written. A nullable field needs this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.ContentRatingAdvisoryLock)"
}
