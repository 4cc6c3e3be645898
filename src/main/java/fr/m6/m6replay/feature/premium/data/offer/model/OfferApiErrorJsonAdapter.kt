/*
 * Converts OfferApiError to and from a JSON object with the keys "code" and "message". fromJson
 * reads the keys in any order, skips unknown keys and builds the object only after the closing
 * brace, so a missing or null code fails the whole read. toJson always writes both keys, in a
 * fixed order.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [OfferApiError].
 */
class OfferApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<OfferApiError>() {

    /**
     * The position of each name here is the selectName result matched in fromJson: 0 is code, 1 is
     * message and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OfferApiError").append(')') }

    override fun fromJson(reader: JsonReader): OfferApiError {

        var code: Int? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code throws here; a key that never appears is caught
                // later by missingProperty.
                0 -> code = codeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                // A null or absent message both leave it null, which the constructor accepts.
                1 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferApiError(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: OfferApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
