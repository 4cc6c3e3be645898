/*
 * Reads and writes MiroTraResponse, delegating status to a String adapter and coupon to a MiroTra
 * adapter taken from the given Moshi. Unlike the error adapter, both fields are required. fromJson
 * fails on an explicit null or on a missing key, and skips unknown keys.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.m6.m6replay.feature.premium.mirotra.domain.model.MiroTra

public class MiroTraResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiroTraResponse>() {
    /**
     * The index order must match the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "coupon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val couponAdapter: JsonAdapter<MiroTra> = moshi.adapter(MiroTra::class.java,
            emptySet(), "coupon")

    public override fun fromJson(reader: JsonReader): MiroTraResponse {
        var status: String? = null
        var coupon: MiroTra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either field throws at once through unexpectedNull, naming
                // the field and the reader's path.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> coupon = couponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupon",
                        "coupon", reader)
                -1 -> {
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, and missingProperty throws. For example,
        // {"status":"ok"} fails on coupon.
        return MiroTraResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                coupon = coupon ?: throw Util.missingProperty("coupon", "coupon", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MiroTraResponse?) {
        // A null value is rejected rather than written as JSON null; nullSafe() handles null
        // before this point is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("coupon")
        couponAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MiroTraResponse").append(')')
    }
}
