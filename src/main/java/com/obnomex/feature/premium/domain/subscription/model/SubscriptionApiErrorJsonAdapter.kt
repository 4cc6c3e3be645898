/*
 * Converts SubscriptionApiError to and from a JSON object with the keys code and message, using
 * Moshi's streaming reader and writer. Reading collects values into locals, ignores unknown keys
 * and builds the result only after the closing brace. Writing rejects a null value and writes both
 * keys in a fixed order.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionApiError>() {
    /**
     * Key order fixes the indices selectName returns: 0 is code and 1 is message.
     */
    private val options: Options = Options.of("code", "message")
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SubscriptionApiError)") }

    override fun fromJson(reader: JsonReader): SubscriptionApiError {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, so {"code": null} fails while {"code": 404} sets
                // code to 404. A repeated key overwrites the earlier value.
                0 -> code = nullableIntAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )

                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is not consumed by selectName, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If code never appeared, a missing-property error is thrown. An absent message stays
        // null, so {"code": 500} yields SubscriptionApiError(500, null).
        return SubscriptionApiError(
            code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
