/*
 * Converts MiroTraResponse to and from a JSON object with "status" and "coupon" members, handing
 * each value to an adapter taken from the given Moshi. Reading matches member names against a
 * fixed options table by index and skips names it does not know. It throws if either member is
 * absent or null. Writing emits both members in a fixed order and rejects a null top-level value.
 */
package com.obnomex.feature.premium.data.mirotra.model

import com.obnomex.feature.premium.domain.mirotra.model.MiroTra
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiroTraResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiroTraResponse>() {

    /**
     * The order of these names sets the indexes that selectName returns: 0 for "status" and 1 for
     * "coupon". The when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "coupon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val couponAdapter: JsonAdapter<MiroTra> = moshi.adapter(MiroTra::class.java,
            emptySet(), "coupon")

    override fun fromJson(reader: JsonReader): MiroTraResponse {
        // Both locals start as null, so a null left after the loop means the member never
        // appeared. An explicit JSON null throws unexpectedNull inside the loop instead. If a key
        // repeats, the last value wins.
        var status: String? = null
        var coupon: MiroTra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                1 -> coupon = couponAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("coupon", "coupon", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as though it were
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"ok"} parses without error until here, and then throws
        // missingProperty for "coupon".
        return MiroTraResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                coupon = coupon ?: throw Util.missingProperty("coupon", "coupon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MiroTraResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("coupon")
        couponAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MiroTraResponse)"
}
