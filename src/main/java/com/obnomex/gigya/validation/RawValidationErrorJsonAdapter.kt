/*
 * Converts RawValidationError to and from JSON with Moshi. fromJson walks the object's keys once
 * and keeps each recognised value in a local variable, then builds the error after the closing
 * brace. toJson writes all three keys in a fixed order. The Int adapter handles the code, and one
 * nullable String adapter serves both text fields.
 */
package com.obnomex.gigya.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RawValidationErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawValidationError>() {
    /**
     * The order of names here fixes the selectName results 0, 1 and 2 that fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "fieldName", "message")
    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "errorCode")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "fieldName")

    override fun fromJson(reader: JsonReader): RawValidationError {
        var errorCode: Int? = null
        var fieldName: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for errorCode throws, while a null fieldName or message is
                // accepted.
                0 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "errorCode", reader)

                1 -> fieldName = stringAdapter.fromJson(reader)
                2 -> errorMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra response
                    // fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing errorCode key throws here, while missing text keys stay null. If a key
        // repeats, the last value wins.
        return RawValidationError(
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
                fieldName = fieldName,
                errorMessage = errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawValidationError?) {
        if (value_ == null) {
            // A null value is refused, so writing a nullable error needs the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("fieldName")
        stringAdapter.toJson(writer, value_.fieldName)
        writer.name("message")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
                append("GeneratedJsonAdapter(").append("RawValidationError").append(')')
            }
}
