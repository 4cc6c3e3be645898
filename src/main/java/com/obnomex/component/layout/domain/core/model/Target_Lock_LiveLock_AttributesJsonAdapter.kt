/*
 * Reads and writes Target.Lock.LiveLock.Attributes, whose one property, nextDiffusion, is an
 * Instant with a default value in its Kotlin constructor. fromJson records in a bit mask whether
 * the key was present. When it was, the plain constructor receives the parsed value, which may be
 * null. When it was not, the Kotlin defaults constructor is found by reflection, cached in a
 * volatile field and called with the mask so that Kotlin supplies the default. toJson always
 * writes the key.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

@Suppress("unused")
class Target_Lock_LiveLock_AttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Target.Lock.LiveLock.Attributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nextDiffusion")

    /**
     * The Moshi instance has to provide an Instant adapter, since Moshi does not reflect over
     * platform classes such as java.time.Instant.
     */
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(
            Instant::class.java, emptySet(), "nextDiffusion"
        )

    @Volatile
    private var constructorRef: Constructor<Target.Lock.LiveLock.Attributes>? = null

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock.Attributes {
        var nextDiffusion: Instant? = null
        // Each bit stands for one constructor parameter, and a set bit asks for its default; -1
        // sets every bit, so the parameter defaults until its key is seen.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextDiffusion = instantAdapter.fromJson(reader)
                    // Clears bit 0, the nextDiffusion bit, turning -1 into 0xfffffffe to mark the
                    // value as coming from JSON. An explicit null is kept as given, so
                    // {"nextDiffusion": null} builds Attributes(null) instead of using the
                    // default.
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without nextDiffusion in the JSON, the defaults constructor fills in the default value
        val result = if (mask == 0xfffffffe.toInt()) {
            Target.Lock.LiveLock.Attributes(nextDiffusion)
        } else {
            // The defaults constructor takes the Instant, the int mask and a
            // DefaultConstructorMarker, so the lookup names exactly these three parameter types.
            val constructor = constructorRef
                ?: Target.Lock.LiveLock.Attributes::class.java.getDeclaredConstructor(
                    Instant::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }
            // The mask is still -1 here, so the null passed for nextDiffusion is ignored in favour
            // of the default; the marker argument is null.
            constructor.newInstance(nextDiffusion, mask, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.LiveLock.Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextDiffusion")
        instantAdapter.toJson(writer, value_.nextDiffusion)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 53) {
        append("GeneratedJsonAdapter(").append("Target.Lock.LiveLock.Attributes").append(')')
    }
}
