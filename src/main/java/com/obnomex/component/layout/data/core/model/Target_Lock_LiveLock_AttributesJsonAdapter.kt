/*
 * Reads and writes Target.Lock.LiveLock.Attributes, whose single field nextDiffusion is an
 * optional Instant under the same JSON key. A bit mask records whether the key appeared. If it
 * did, the value, even a JSON null, goes to the primary constructor. If not, the Kotlin default
 * for the parameter is applied by calling the synthetic defaults constructor through reflection,
 * which is looked up once and cached.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant
import com.obnomex.component.layout.domain.core.model.Target

internal class Target_Lock_LiveLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.LiveLock.Attributes>() {
    /**
     * Marked volatile so that a constructor cached by one thread is visible to others. It stays
     * null until an object without the key is first read.
     */
    @Volatile
    private var constructorRef: Constructor<Target.Lock.LiveLock.Attributes>? = null

    private val options = JsonReader.Options.of("nextDiffusion")

    private val instantAdapter = moshi.adapter<Instant?>(Instant::class.java, emptySet(), "nextDiffusion")

    override fun toString(): String = "GeneratedJsonAdapter(Target.Lock.LiveLock.Attributes)"

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock.Attributes {
        var nextDiffusion: Instant? = null
        // Bit 0 is cleared once nextDiffusion was read; while set, the constructor default is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextDiffusion = instantAdapter.fromJson(reader)
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"nextDiffusion": null} sets mask0 to -2 and builds the object with null.
        // By contrast, {} keeps mask0 at -1 and takes the default path below.
        if (mask0 == -2) {
            return Target.Lock.LiveLock.Attributes(
                nextDiffusion
            )
        }
        val localConstructor = this.constructorRef ?: Target.Lock.LiveLock.Attributes::class.java
            .getDeclaredConstructor(Instant::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The mask -1 marks the parameter as unset, so the null passed for nextDiffusion is
        // replaced by its declared default. The final null fills the marker slot.
        return localConstructor.newInstance(nextDiffusion, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.LiveLock.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextDiffusion")
        instantAdapter.toJson(writer, value.nextDiffusion)
        writer.endObject()
    }
}
