/*
 * Reads and writes OperatorsChannels as a JSON object with the keys caption, imagePath and
 * channels. fromJson walks the object key by key, sending strings to a shared nullable String
 * adapter and the list to a List<Operator> adapter from the same Moshi, and records in _mask0
 * which keys appeared. If all three keys appeared, it calls the primary constructor. Otherwise it
 * calls the Kotlin defaults constructor, cached in constructorRef, so missing fields take their
 * declared defaults. toJson always writes all three keys.
 */
package com.obnomex.feature.premium.domain.operator

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import java.lang.reflect.Constructor

class OperatorsChannelsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OperatorsChannels>() {

    /**
     * The position in this list is what selectName returns, so the when branches 0 to 2 depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "imagePath", "channels")

    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "caption")

    private val listOfOperatorAdapter: JsonAdapter<List<Operator>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Operator::class.java),
            emptySet(),
            "channels",
        )

    override fun toString(): String = "GeneratedJsonAdapter(OperatorsChannels)"

    override fun fromJson(reader: JsonReader): OperatorsChannels {
        var caption: String? = null
        var imagePath: String? = null
        var channels: List<Operator>? = null

        reader.beginObject()
        // Starts with every bit set; each present key clears its own bit: caption bit 0, imagePath
        // bit 1, channels bit 2.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is dropped together with its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    caption = stringNullableAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    imagePath = stringNullableAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit JSON null for channels fails here instead of falling back to the
                    // empty-list default, while an absent key leaves channels null and its bit
                    // set.
                    channels = listOfOperatorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channels",
                            "channels",
                            reader
                        )
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with only caption and channels present, bits 0 and 2 are cleared, giving
        // 0xfffffffa. That differs from 0xfffffff8, so the defaults path runs and imagePath gets
        // its default null. Reaching this branch means channels was read non-null, which makes the
        // cast below hold.
        return if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST") OperatorsChannels(
                caption = caption,
                imagePath = imagePath,
                channels = channels as List<Operator>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<OperatorsChannels> =
                this.constructorRef ?: OperatorsChannels::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The bits still set in _mask0 tell the defaults constructor which parameters to
            // replace with their defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(caption, imagePath, channels, _mask0, null)
        }
    }

    /**
     * Filled lazily on the first object that lacks a key. Concurrent first calls may each look the
     * constructor up, and volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<OperatorsChannels>? = null

    override fun toJson(writer: JsonWriter, value_: OperatorsChannels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringNullableAdapter.toJson(writer, value_.caption)
        writer.name("imagePath")
        stringNullableAdapter.toJson(writer, value_.imagePath)
        writer.name("channels")
        listOfOperatorAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }
}
