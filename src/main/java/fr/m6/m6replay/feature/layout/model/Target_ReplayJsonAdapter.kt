/*
 * Converts a Target.Replay to and from a JSON object with the required string keys "section" and
 * "id" and an optional, nullable number "timeCode". Reading records in a bit mask whether timeCode
 * appeared, then builds the object through Kotlin's synthetic default-arguments constructor, which
 * is found once by reflection and cached. An absent timeCode therefore takes the class's own
 * default, while a present one, even a JSON null, is passed through as read. Writing hands all
 * three fields to their adapters in a fixed order.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Target_ReplayJsonAdapter(moshi: Moshi) : JsonAdapter<Target.Replay>() {
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("section", "id", "timeCode")
    @JvmField val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "section")
    /**
     * Boxed Long type, so a JSON null can be read and kept as a null timeCode.
     */
    @JvmField val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timeCode")
    /**
     * Holds the constructor found by reflection after the first read, and is volatile so other
     * threads see it once it is stored. Concurrent first reads may each look it up, and the last
     * store is kept.
     */
    @JvmField @Volatile var constructorRef: Constructor<Target.Replay>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Target.Replay)"

    override fun fromJson(reader: JsonReader): Target.Replay {
        var section: String? = null
        var id: String? = null
        var timeCode: Long? = null
        // All bits set means every parameter that has a default uses it; only bit 2 (value 4), for
        // the third parameter timeCode, is ever cleared. Example: -1 and 4.inv() is -5, so only
        // timeCode comes from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    section = stringAdapter.fromJson(reader)
                    if (section == null) {
                        throw Util.unexpectedNull("section", "section", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    timeCode = nullableLongAdapter.fromJson(reader)
                    // Clear the default bit so the constructor keeps the read timeCode
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the synthetic constructor: the three properties, then the int
        // mask, then the marker type, whose argument is passed as null.
        val localConstructor = constructorRef ?: Target.Replay::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // A missing "section" or "id" is detected while these arguments are evaluated, "section"
        // first, so the constructor lookup has already happened by that point.
        return localConstructor.newInstance(
                section ?: throw Util.missingProperty("section", "section", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                timeCode,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: Target.Replay?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timeCode")
        nullableLongAdapter.toJson(writer, value.timeCode)
        writer.endObject()
    }
}
