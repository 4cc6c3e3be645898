/*
 * Converts MiroTra to and from a JSON object with the keys code and coupon_type. Each value is
 * handed to an adapter obtained from the Moshi instance passed in. fromJson walks the object's
 * keys once and keeps the last value seen for each known key. It builds MiroTra only after the
 * object is closed, so both keys must be present and non-null. toJson always writes both keys in
 * the same order.
 */
package fr.m6.m6replay.feature.premium.domain.mirotra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class MiroTraJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTra>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * would send values to the wrong branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "coupon_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "code")
    private val miroTraTypeAdapter: JsonAdapter<MiroTraType> =
            moshi.adapter<MiroTraType>(MiroTraType::class.java, emptySet(),
                    "miroTraType")

    override fun toString(): String = "GeneratedJsonAdapter(MiroTra)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MiroTra {
        var code: String? = null
        var miroTraType: MiroTraType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                1 ->
                    miroTraType = miroTraTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("miroTraType", "coupon_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, which raises a
        // missing-property error instead of building a partial object.
        return MiroTra(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                miroTraType = miroTraType ?: throw Util.missingProperty("miroTraType",
                        "coupon_type", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MiroTra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("coupon_type")
        miroTraTypeAdapter.toJson(writer, value_.miroTraType)
        writer.endObject()
    }
}
