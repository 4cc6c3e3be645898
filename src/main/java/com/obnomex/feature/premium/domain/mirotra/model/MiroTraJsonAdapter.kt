/*
 * Reads and writes MiroTra as a JSON object with the keys code and coupon_type; the latter holds a
 * nested object handled by the MiroTraType adapter. fromJson reads both into nullable locals and
 * skips unrecognised keys. A JSON null for either key fails at once with unexpectedNull. A key
 * that never appears fails after endObject with missingProperty. toJson writes both keys in a
 * fixed order and refuses a null MiroTra.
 */
package com.obnomex.feature.premium.domain.mirotra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MiroTraJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTra>() {

    /**
     * selectName maps code to 0 and coupon_type to 1, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "coupon_type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val miroTraTypeAdapter: JsonAdapter<MiroTraType> =
        moshi.adapter(MiroTraType::class.java, emptySet(), "miroTraType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiroTra)"
    }

    override fun fromJson(reader: JsonReader): MiroTra? {
        var code: String? = null
        var miroTraType: MiroTraType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated code key overwrites the earlier value; a JSON null throws
                // immediately.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                // coupon_type must be an object that MiroTraType can decode. A JSON null is
                // rejected here.
                1 -> miroTraType = miroTraTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "miroTraType",
                    "coupon_type",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested objects or arrays, so
                    // the loop stays at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"code":"X"} reaches here with miroTraType still null and throws
        // missingProperty for miroTraType/coupon_type.
        return MiroTra(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            miroTraType = miroTraType ?: throw Util.missingProperty(
                "miroTraType",
                "coupon_type",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, miroTra: MiroTra?) {
        if (miroTra == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, miroTra.code)
        // The JSON name coupon_type, not the property name, is written so the output reads back
        // through fromJson.
        writer.name("coupon_type")
        miroTraTypeAdapter.toJson(writer, miroTra.miroTraType)
        writer.endObject()
    }
}
