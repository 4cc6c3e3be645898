/*
 * Converts ApiError to and from JSON by hand. fromJson makes one pass over the keys and skips
 * unknown keys. Explicit nulls and missing keys become errors, and the object is built only once
 * both fields are known.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {

    /**
     * Index 0 is error and index 1 is message, matching the branch numbers tested in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, setOf(), "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiError)"
    }

    /**
     * Example: {"message":"m","error":403} is read in either key order and yields ApiError(403,
     * "m"). {"error":403} reaches endObject and then throws missingProperty for message. The error
     * check runs first, so when both keys are missing, error is the one reported.
     */
    override fun fromJson(reader: JsonReader): ApiError {
        var error: Int? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    var int: Int? = intAdapter.fromJson(reader)
                    if (int == null) {
                        throw Util.unexpectedNull(
                            "error", "error", reader
                        )
                    }
                    error = int
                }

                1 -> {
                    var string: String? = stringAdapter.fromJson(reader)
                    if (string == null) {
                        throw Util.unexpectedNull(
                            "message", "message", reader
                        )
                    }
                    message = string
                }
            }
        }
        reader.endObject()
        if (error == null) {
            throw Util.missingProperty(
                "error", "error", reader
            )
        }
        var local: Int = error
        if (message == null) {
            throw Util.missingProperty(
                "message", "message", reader
            )
        }
        return ApiError(local, message)
    }

    /**
     * Writes error before message. A null ApiError throws instead of being written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        intAdapter.toJson(
            writer, value_.error
        )
        writer.name("message")
        stringAdapter.toJson(
            writer, value_.message
        )
        writer.endObject()
    }
}
