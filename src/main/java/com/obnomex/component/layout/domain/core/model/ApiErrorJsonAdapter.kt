/*
 * Moshi adapter that reads and writes ApiError as a JSON object with the keys error and message,
 * both required. fromJson matches each key by its index in options, sends error to the primitive
 * int adapter and message to a String adapter, and skips unknown keys. A null value throws as soon
 * as it is read, and a missing key throws once the object ends.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "message")

    /**
     * javaPrimitiveType requests Moshi's int adapter, which reads through nextInt, so a value such
     * as 1.5 is rejected instead of truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "error")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ApiError? {
        reader.beginObject()
        var error: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        intAdapter.toJson(writer, value.error)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of GeneratedJsonAdapter(ApiError): 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
