/*
 * Models an API error body of a code and an optional message, with a Moshi adapter that matches
 * keys through a fixed options table and ignores any others. Absent keys fall back to code 0 and a
 * null message, and writing always emits both keys.
 */
package fr.m6.m6replay.component.tvprogram.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@JsonClass(generateAdapter = true)
data class BroadcastApiError(
        val code: Int = 0,
        val message: String? = null
)

/**
 * An absent key keeps the constructor's default; an explicit null code throws.
 */
class BroadcastApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BroadcastApiError>() {
    /**
     * The key order here fixes the indices 0 and 1 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): BroadcastApiError {
        // These start values equal the constructor defaults, so an empty object gives code 0.
        var code = 0
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"code":404,"detail":"x"} yields code 404 and a null message.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BroadcastApiError(code, message)
    }

    override fun toJson(writer: JsonWriter, value_: BroadcastApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        // A null message is written as an explicit JSON null rather than left out.
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BroadcastApiError)"
}
