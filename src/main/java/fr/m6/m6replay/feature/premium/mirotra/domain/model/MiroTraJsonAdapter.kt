/*
 * Converts MiroTra to and from JSON with Moshi, mapping the keys code and coupon_type to the
 * properties code and miroTraType. The adapters for the nested values are fetched from Moshi once,
 * in the constructor. Both fields are required and must be non-null when reading and when writing.
 */
package fr.m6.m6replay.feature.premium.mirotra.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiroTraJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTra>() {
    /**
     * selectName returns the position in this list, so code is 0 and coupon_type is 1, as the when
     * in fromJson expects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "coupon_type")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

    private val couponTypeAdapter: JsonAdapter<MiroTraType> = moshi.adapter<MiroTraType>(MiroTraType::class.java, emptySet(), "miroTraType")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MiroTra").append(')')
    }

    override fun fromJson(reader: JsonReader): MiroTra {
        var code: String? = null
        var couponType: MiroTraType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails right away with unexpectedNull. If
                // a key repeats, the later value replaces the earlier one.
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> couponType = couponTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("miroTraType", "coupon_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, after the whole object has
        // been read; for example {"code":"A"} throws for miroTraType.
        return MiroTra(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            miroTraType = couponType ?: throw Util.missingProperty("miroTraType", "coupon_type", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null. Keys are always written in the order
     * code, then coupon_type.
     */
    override fun toJson(writer: JsonWriter, value: MiroTra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("coupon_type")
        couponTypeAdapter.toJson(writer, value.miroTraType)
        writer.endObject()
    }
}
