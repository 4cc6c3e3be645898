/*
 * Reads and writes OperatorsChannels as a JSON object with the keys caption, imagePath and
 * channels, and hands each channels element to the Operator adapter that Moshi supplies for
 * List<Operator>. fromJson clears one mask bit for each key it finds, whatever the value. When all
 * three keys are present it calls the constructor directly; otherwise it passes the mask to the
 * default-argument constructor, found by reflection and cached in constructorRef, so missing keys
 * take the class defaults.
 */
package fr.m6.m6replay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import java.lang.reflect.Constructor

class OperatorsChannelsJsonAdapter(moshi: Moshi) : JsonAdapter<OperatorsChannels>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("caption", "imagePath", "channels")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "caption")

    /**
     * The parameterized type lets Moshi resolve the element type Operator instead of treating the
     * value as a raw List.
     */
    private val operatorListAdapter: JsonAdapter<List<Operator>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Operator::class.java),
            emptySet(),
            "channels"
        )

    @Volatile
    private var constructorRef: Constructor<OperatorsChannels>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(OperatorsChannels)"
    }

    override fun fromJson(reader: JsonReader): OperatorsChannels {
        var caption: String? = null
        var imagePath: String? = null
        var channels: List<Operator>? = null
        // Bits 0x1, 0x2 and 0x4 stand for caption, imagePath and channels; a set bit means the
        // parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    caption = stringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null caption is kept
                    // instead of falling back to the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    imagePath = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // channels must not be null, so an explicit null fails here, while an absent
                    // key only leaves bit 0x4 set.
                    channels = operatorListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channels", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was seen; for
        // example, JSON with only channels gives 0xfffffffb, and the reflective path supplies
        // caption and imagePath.
        if (mask == 0xfffffff8.toInt()) {
            return OperatorsChannels(
                caption = caption,
                imagePath = imagePath,
                channels = channels!!
            )
        } else {
            val localConstructor: Constructor<OperatorsChannels> = constructorRef
                ?: OperatorsChannels::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter that the synthetic constructor takes
            // after the mask.
            return localConstructor.newInstance(caption, imagePath, channels, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OperatorsChannels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("imagePath")
        stringAdapter.toJson(writer, value.imagePath)
        writer.name("channels")
        operatorListAdapter.toJson(writer, value.channels)
        writer.endObject()
    }
}
