/*
 * Converts a live lock's attributes to and from a JSON object with one optional "nextDiffusion"
 * key holding an Instant, encoded by whatever Instant adapter Moshi supplies. A null value is
 * accepted, and an absent key lets the class's declared default apply. fromJson records which keys
 * were seen in a bit mask and uses that mask to choose between the ordinary constructor and a
 * reflective one.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

internal class
        Target_Lock_LiveLock_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Lock.LiveLock.Attributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nextDiffusion")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
        emptySet(), "nextDiffusion")

    // Caches the reflectively found constructor. @Volatile makes the cached reference visible
    // across threads, and concurrent first calls may each perform the lookup.
    @Volatile
    private var constructorRef: Constructor<Target.Lock.LiveLock.Attributes>? = null

    override fun fromJson(reader: JsonReader): Target.Lock.LiveLock.Attributes {
        var nextDiffusion: Instant? = null
        // One bit per property; a cleared bit means the value was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextDiffusion = instantAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the JSON value is null, so an explicit null
                    // counts as present and overrides the default.
                    mask = mask and 1.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of ~1, which is -2, means bit 0 was cleared, so the key was seen and no default
        // is needed.
        if (mask == 1.inv()) {
            return Target.Lock.LiveLock.Attributes(
                    nextDiffusion = nextDiffusion)
        }
        // A property was missing: use the synthetic constructor so that its default value applies
        val localConstructor = this.constructorRef ?: Target.Lock.LiveLock.Attributes::class.java
            .getDeclaredConstructor(Instant::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // With no nextDiffusion key the mask stays -1, so this passes null with mask -1. The set
        // bit makes the constructor use the default rather than null.
        return localConstructor.newInstance(nextDiffusion, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Target.Lock.LiveLock.Attributes?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextDiffusion")
        instantAdapter.toJson(writer, value.nextDiffusion)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Target.Lock.LiveLock.Attributes)"
    }
}
