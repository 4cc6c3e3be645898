/*
 * Moshi adapter for DeleteAccountApiError.Error. Reading collects "status" as an int and "message"
 * as a string in any order, skips other keys, and fails when either is null or missing. Writing
 * always emits status first, then message.
 */
package com.obnomex.component.account.domain.user.data.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
internal class DeleteAccountApiError_ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteAccountApiError.Error>() {
    /**
     * selectName returns 0 for "status", 1 for "message" and -1 for anything else, which picks the
     * branch below.
     */
    private val options = JsonReader.Options.of(
        "status",
        "message",
    )

    /**
     * Looked up with the primitive int type, matching the non-null Int status property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): DeleteAccountApiError.Error {
        var status: Int? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader)
                    // A null read for status fails here instead of waiting until the end of the
                    // object.
                    if (status == null) {
                        throw Util.missingProperty("status", "status", reader)
                    }
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.missingProperty("message", "message", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are consumed with their values so the loop can move on to the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when {
            // Status is checked before message, so when both are missing the error reports status.
            status == null -> {
                throw Util.missingProperty("status", "status", reader)
            }

            message == null -> {
                throw Util.missingProperty("message", "message", reader)
            }

            else -> DeleteAccountApiError.Error(status = status, message = message)
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteAccountApiError.Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 characters for "GeneratedJsonAdapter(", 27 for
     * "DeleteAccountApiError.Error" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeleteAccountApiError.Error").append(')')
    }
}
