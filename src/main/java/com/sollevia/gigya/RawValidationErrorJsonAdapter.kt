/*
 * Reads and writes RawValidationError as a JSON object with the keys errorCode, fieldName and
 * message, using Moshi's streaming reader and writer. fromJson collects each recognized key into a
 * local, skips unknown keys, and builds the object once the closing brace is read. toJson writes
 * all three keys in a fixed order.
 */
package com.sollevia.gigya

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RawValidationError>() {
    /**
     * The position of each name here is the selectName result matched in fromJson: 0 is errorCode,
     * 1 is fieldName and 2 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "fieldName",
        "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "errorCode")

    /**
     * One nullable string adapter serves both fieldName and message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fieldName")

    override fun toString(): String = "GeneratedJsonAdapter(RawValidationError)"

    override fun fromJson(reader: JsonReader): RawValidationError {
        var errorCode: Int? = null
        var fieldName: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for errorCode throws at once rather than leaving it unset.
                0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "errorCode", reader)
                1 -> fieldName = stringAdapter.fromJson(reader)
                2 -> errorMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // errorCode is the only required key, so the build throws if it never appeared, while an
        // absent fieldName or message stays null.
        return RawValidationError(
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode",
                        reader),
                fieldName = fieldName,
                errorMessage = errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawValidationError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("fieldName")
        stringAdapter.toJson(writer, value_.fieldName)
        writer.name("message")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
