/*
 * Reads and writes FlashMessage as a JSON object with a text string and a severity. fromJson
 * collects both values into nullable locals while it scans the object and skips unknown names. It
 * builds the message only after the object is closed, so a missing or null property raises
 * JsonDataException. Severity goes through an enum adapter from the same Moshi instance, so the
 * @Json names on the enum decide which strings it accepts.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlashMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlashMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "severity")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val severityAdapter: JsonAdapter<FlashMessage.Severity> =
        moshi.adapter(
            FlashMessage.Severity::class.java,
            emptySet(),
            "severity",
        )

    /**
     * The capacity 34 equals the length of GeneratedJsonAdapter(FlashMessage).
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("FlashMessage").append(')')
        }

    override fun fromJson(reader: JsonReader): FlashMessage {
        var text: String? = null
        var severity: FlashMessage.Severity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text",
                                "text",
                                reader,
                            )

                1 ->
                    severity =
                        severityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "severity",
                                "severity",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlashMessage(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FlashMessage?,
    ) {
        // Null is rejected here; a caller that needs to write null must use the nullSafe()
        // wrapper, which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("severity")
        severityAdapter.toJson(writer, value.severity)
        writer.endObject()
    }
}
