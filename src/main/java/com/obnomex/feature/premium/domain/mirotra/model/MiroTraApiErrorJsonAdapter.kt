/*
 * Reads and writes MiroTraApiError as a JSON object with the keys code, message and reasons.
 * Unlike the required-field adapters, fromJson never fails on a missing key. Each local starts as
 * null and is passed through unchanged unless its key is read, and unknown keys are skipped.
 * toJson always writes all three names. How a null field is emitted is left to that field's
 * adapter and the writer.
 */
package com.obnomex.feature.premium.domain.mirotra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MiroTraApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<MiroTraApiError>() {

    /**
     * Index order here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "reasons")
    /**
     * This resolves through whatever adapter the Moshi instance holds for MiroTraErrorCode.
     */
    private val codeAdapter: JsonAdapter<MiroTraErrorCode?> =
        moshi.adapter(MiroTraErrorCode::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "reasons"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiroTraApiError)"
    }

    override fun fromJson(reader: JsonReader): MiroTraApiError? {
        var code: MiroTraErrorCode? = null
        var message: String? = null
        var reasons: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made, so a JSON null or an absent code key leaves code as null,
                // unlike the throwing branches in the other adapters.
                0 -> code = codeAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> reasons = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields MiroTraApiError(null, null, null); repeated keys keep their
        // last value.
        return MiroTraApiError(
            code = code,
            message = message,
            reasons = reasons
        )
    }

    override fun toJson(writer: JsonWriter, miroTraApiError: MiroTraApiError?) {
        // A null top-level value is refused; wrap with nullSafe() to write JSON null instead.
        if (miroTraApiError == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, miroTraApiError.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, miroTraApiError.message)
        writer.name("reasons")
        listOfStringAdapter.toJson(writer, miroTraApiError.reasons)
        writer.endObject()
    }
}
