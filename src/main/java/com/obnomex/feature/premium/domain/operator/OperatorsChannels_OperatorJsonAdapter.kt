/*
 * Reads and writes OperatorsChannels.Operator as a JSON object with the keys description, title,
 * path and link, where path maps to the logoPath property. All four values are nullable strings
 * handled by one shared String adapter. fromJson tracks present keys in _mask0 and uses the
 * primary constructor only when all four appeared; otherwise it uses the cached defaults
 * constructor. toJson writes all four keys, nulls included.
 */
package com.obnomex.feature.premium.domain.operator

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.obnomex.feature.premium.domain.operator.OperatorsChannels.Operator
import java.lang.reflect.Constructor

class OperatorsChannels_OperatorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Operator>() {

    /**
     * This order fixes selectName's return value: 0 is description, 1 title, 2 path, 3 link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "title", "path", "link")

    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(OperatorsChannels.Operator)"

    override fun fromJson(reader: JsonReader): Operator {
        var description: String? = null
        var title: String? = null
        var logoPath: String? = null
        var link: String? = null

        reader.beginObject()
        // Bits 0 to 3 stand for the four keys. Each present key clears its bit; a repeated key
        // clears it again and overwrites the earlier value.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    description = stringNullableAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringNullableAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // The JSON key is path, not logoPath, both here and in toJson.
                    logoPath = stringNullableAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    link = stringNullableAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with description, title and link but no path clears bits 0, 1 and 3,
        // leaving 0xfffffff4, so the defaults path runs and logoPath gets its default null. Unlike
        // channels in the outer adapter, an explicit null is accepted for every key here and still
        // counts as present.
        return if (_mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Operator(
                description = description,
                title = title,
                logoPath = logoPath,
                link = link
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Operator> =
                this.constructorRef ?: Operator::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The bit still set for each absent key makes the constructor apply that parameter's
            // default; the null fills the marker parameter.
            localConstructor.newInstance(description, title, logoPath, link, _mask0, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<Operator>? = null

    override fun toJson(writer: JsonWriter, value_: Operator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringNullableAdapter.toJson(writer, value_.description)
        writer.name("title")
        stringNullableAdapter.toJson(writer, value_.title)
        writer.name("path")
        // Writes logoPath under the key path, mirroring the mapping used when reading.
        stringNullableAdapter.toJson(writer, value_.logoPath)
        writer.name("link")
        stringNullableAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
