/*
 * Moshi adapter that reads and writes CheckCodeRequestBody as a JSON object with a single "code"
 * string.
 */
package com.obnomex.feature.parentalcontrol.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class CheckCodeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CheckCodeRequestBody>() {
    /**
     * selectName returns 0 for "code" and -1 for any other name.
     */
    private val options = Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "parentalCode")

    override fun toString() = "GeneratedJsonAdapter(CheckCodeRequestBody)"

    override fun fromJson(reader: JsonReader): CheckCodeRequestBody {
        var parentalCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for code throws at once. If the key appears twice, the
                // later value overwrites the earlier one.
                0 -> parentalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentalCode", "code", reader)
            }
        }
        reader.endObject()
        // If code never appeared, missingProperty throws, so a returned body always holds a
        // non-null code.
        return CheckCodeRequestBody(
            parentalCode = parentalCode ?: throw Util.missingProperty("parentalCode", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckCodeRequestBody?) {
        // A null value is refused here. Wrapping the adapter with nullSafe writes null values as
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.parentalCode)
        writer.endObject()
    }
}
