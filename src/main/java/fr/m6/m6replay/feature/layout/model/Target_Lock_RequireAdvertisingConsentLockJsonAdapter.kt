/*
 * Converts a lock that requires advertising consent to and from a JSON object with one required
 * "originalTarget" key holding the target the lock wraps. The target goes through the adapter
 * Moshi returns for Target, so its format is set there. Reading tolerates extra keys and any key
 * order. Writing emits only the one key.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Target_Lock_RequireAdvertisingConsentLockJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.RequireAdvertisingConsentLock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    private val targetAdapter: JsonAdapter<Target> =
        moshi.adapter<Target>(Target::class.java, emptySet(), "originalTarget")

    override fun fromJson(reader: JsonReader): Target.Lock.RequireAdvertisingConsentLock {
        var originalTarget: Target? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalTarget = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalTarget",
                    "originalTarget", reader)
                else -> {
                    // Calling skipName before skipValue drops an unrecognized key together with
                    // its whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, this throws with both the property name and the JSON name,
        // after endObject has run.
        return Target.Lock.RequireAdvertisingConsentLock(originalTarget = originalTarget ?:
        throw Util.missingProperty("originalTarget", "originalTarget", reader))
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.RequireAdvertisingConsentLock?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        targetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Target.Lock.RequireAdvertisingConsentLock)"
    }
}
