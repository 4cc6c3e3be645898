/*
 * Converts Target.OptionalTargetLock.RequireAuthLock to and from JSON, where originalTarget is
 * optional and may be null. fromJson records in a bitmask whether the key appeared. If it did, the
 * public constructor is called directly. Otherwise a reflective constructor that takes the mask
 * and a marker lets the class apply its own default for originalTarget. That constructor is cached
 * in a volatile field shared by all calls.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.obnomex.component.layout.domain.core.model.Target

class Target_OptionalTargetLock_RequireAuthLockJsonAdapter(moshi: Moshi) : JsonAdapter<Target.OptionalTargetLock.RequireAuthLock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("originalTarget")

    /**
     * This adapter is typed Target? and its result is never checked for null, so an explicit JSON
     * null is accepted and passed through.
     */
    private val originalTargetAdapter: JsonAdapter<Target?> = moshi.adapter(Target::class.java, emptySet(), "originalTarget")

    /**
     * 63 = 21 + 41 + 1, the exact length of the output.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("Target.OptionalTargetLock.RequireAuthLock")
                .append(')')
    }

    /**
     * The field is volatile so that a constructor stored by one thread is visible to the others.
     * Concurrent first calls may each look it up, and they store the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<Target.OptionalTargetLock.RequireAuthLock>? = null

    override fun fromJson(reader: JsonReader): Target.OptionalTargetLock.RequireAuthLock {
        reader.beginObject()
        var originalTarget: Target? = null
        // All bits start set, and bit 0 is cleared when originalTarget is read. A set bit means
        // the class default is used for that parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    originalTarget = this.originalTargetAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffffe gives 0xfffffffe, that is, every bit set except
                    // bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was present, even with a null value, the mask is exactly 0xfffffffe and the
        // value read is passed straight through. If the key was missing, the mask stays -1 and the
        // default path is taken.
        return if (mask0 == 0xfffffffe.toInt()) {
            Target.OptionalTargetLock.RequireAuthLock(
                    originalTarget = originalTarget
            )
        } else {
            // The looked-up signature is the Target parameter, then an Int mask, then the marker
            // type. With bit 0 set, the constructor ignores the null passed for originalTarget and
            // uses its default.
            val localConstructor = this.constructorCache ?:
            Target.OptionalTargetLock.RequireAuthLock::class.java.getDeclaredConstructor(Target::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            localConstructor.newInstance(
                    originalTarget,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Target.OptionalTargetLock.RequireAuthLock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalTarget")
        // The name is always written, so output from this method, read back, has the key present
        // and takes the direct constructor path.
        this.originalTargetAdapter.toJson(writer, value.originalTarget)
        writer.endObject()
    }
}
