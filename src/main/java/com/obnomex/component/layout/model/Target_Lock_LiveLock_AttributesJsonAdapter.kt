/*
 * Reads and writes Target.Lock.LiveLock.Attributes, whose single property nextDiffusion is a
 * nullable Instant read through Moshi's Instant adapter. fromJson keeps a bit mask so it can tell
 * a key that was given, even as null, from a key that was absent. If the key was given, the
 * constructor is called directly with that value. If it was absent, a reflective constructor that
 * takes the mask is used, so the property takes its declared default. toJson always writes
 * nextDiffusion, even when it is null.
 */
package com.obnomex.component.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

class Target_Lock_LiveLock_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<Target.Lock.LiveLock.Attributes>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "nextDiffusion",
    )

    /**
     * The nullable Instant type lets an explicit JSON null be stored without an error.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "nextDiffusion",
    )

    @Volatile
    private var constructorRef: Constructor<Target.Lock.LiveLock.Attributes>? = null

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock.Attributes {
        // -1 has every bit set, and a set bit asks the constructor to use that parameter's
        // default; bit 0 stands for nextDiffusion.
        var mask0 = -1
        reader.beginObject()
        var nextDiffusion: Instant? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextDiffusion = instantAdapter.fromJson(reader)
                    // Clearing bit 0 records that the key was present, whether its value was an
                    // Instant or null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"nextDiffusion":null} leaves the mask at 0xfffffffe, so this branch builds the
        // value with null; {} leaves it at -1 and falls to the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return Target.Lock.LiveLock.Attributes(
                nextDiffusion = nextDiffusion,
            )
        } else {
            // This is the Kotlin default-arguments constructor: it takes the Instant, the mask and
            // a marker, and fills in the default for each set bit.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Target.Lock.LiveLock.Attributes::class.java.getDeclaredConstructor(
                Instant::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter; the mask still holds -1, so
            // nextDiffusion gets its default.
            val result = localConstructor.newInstance(
                nextDiffusion,
                mask0,
                null,
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Target.Lock.LiveLock.Attributes?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("nextDiffusion")
        instantAdapter.toJson(writer, value_.nextDiffusion)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("Target.Lock.LiveLock.Attributes").append(')')
    }
}
