/*
 * Converts FlashMessage to and from a JSON object with the keys text and severity. fromJson
 * collects both values in any key order and skips unknown keys. It throws if either value is null
 * in the JSON or missing, so every returned message has both. toJson writes both keys in a fixed
 * order.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlashMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlashMessage>() {
    /**
     * selectName returns indexes into this list, so the when branches in fromJson must follow its
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "severity")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    private val severityAdapter: JsonAdapter<FlashMessage.Severity> =
            moshi.adapter(FlashMessage.Severity::class.java, emptySet(), "severity")

    override fun toString(): String = "GeneratedJsonAdapter(FlashMessage)"

    override fun fromJson(reader: JsonReader): FlashMessage {
        var text: String? = null
        var severity: FlashMessage.Severity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                text = textAdapter.fromJson(reader)
                // An explicit null throws unexpectedNull here; an absent key instead reaches
                // missingProperty below.
                if (text == null) {
                    throw Util.unexpectedNull("text", "text", reader)
                }
            }
            1 -> {
                severity = severityAdapter.fromJson(reader)
                if (severity == null) {
                    throw Util.unexpectedNull("severity", "severity", reader)
                }
            }
            -1 -> {
                // Unknown keys are dropped together with their whole value, nested objects
                // included.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return FlashMessage(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            severity = severity ?: throw Util.missingProperty("severity", "severity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlashMessage?) {
        // Null input is refused; wrap the adapter with nullSafe to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)

        writer.name("severity")
        severityAdapter.toJson(writer, value_.severity)

        writer.endObject()
    }
}
