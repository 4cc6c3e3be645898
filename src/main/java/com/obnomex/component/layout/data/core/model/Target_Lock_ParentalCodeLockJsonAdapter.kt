/*
 * Converts a Target.Lock.ParentalCodeLock to and from a JSON object holding only originalTarget,
 * the wrapped Target. That value goes through Moshi's Target adapter in both directions. The lock
 * is built after endObject, so the whole object is consumed before the required value is checked.
 * A JSON null fails inside the loop, and an absent key fails afterward.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_ParentalCodeLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.ParentalCodeLock>() {
    private val options = JsonReader.Options.of("originalTarget")

    private val originalTargetAdapter = moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.ParentalCodeLock)"

    override fun fromJson(reader: JsonReader): Target.Lock.ParentalCodeLock {
        var originalTarget: Target? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // options holds a single name, so 0 is the only possible match and every other key
                // yields -1.
                0 -> originalTarget = originalTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget", "originalTarget", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target.Lock.ParentalCodeLock(
            originalTarget ?: throw Util.missingProperty("originalTarget", "originalTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.ParentalCodeLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
