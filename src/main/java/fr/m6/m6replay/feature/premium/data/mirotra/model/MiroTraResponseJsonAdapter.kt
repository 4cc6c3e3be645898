/*
 * Moshi adapter that converts MiroTraResponse to and from JSON. fromJson scans the object's keys,
 * decodes status and coupon with delegate adapters taken from the Moshi instance, and skips any
 * other key. After the object closes, it checks that both fields were present. toJson writes the
 * two fields in a fixed order.
 */
package fr.m6.m6replay.feature.premium.data.mirotra.model

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiroTraResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTraResponse>() {
    /**
     * Index 0 is status and index 1 is coupon in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "coupon")
    private val statusAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val couponAdapter: JsonAdapter<MiroTra> =
        moshi.adapter(MiroTra::class.java, emptySet(), "coupon")

    override fun fromJson(reader: JsonReader): MiroTraResponse {
        reader.beginObject()
        var status: String? = null
        var coupon: MiroTra? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for either field fails at once with unexpectedNull. A
                // missing key is only reported after the loop.
                0 -> status = this.statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> coupon = this.couponAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coupon", "coupon",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Status is checked before coupon, so a body missing both reports only status. For
        // example, {"status":"ok"} passes this check and then fails because coupon is missing.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else {
            if (coupon == null) {
                throw Util.missingProperty("coupon", "coupon", reader)
            }
            return MiroTraResponse(status, coupon)
        }
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MiroTraResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.statusAdapter.toJson(writer, value.status)
        writer.name("coupon")
        this.couponAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiroTraResponse)"
    }
}
