/*
 * Maps a partner payment method to and from a JSON object whose only recognised key, partner_code,
 * must hold a non-null string; other keys are skipped.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContract_PaymentMethod_PartnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.PaymentMethod.Partner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("partner_code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "partnerCode")

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.Partner {
        reader.beginObject()
        var partnerCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once through unexpectedNull. A missing key is caught
                // only after endObject, by missingProperty. Both raise a JsonDataException naming
                // partnerCode and partner_code.
                0 -> partnerCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("partnerCode", "partner_code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionContract.PaymentMethod.Partner(
            partnerCode = partnerCode ?: throw Util.missingProperty("partnerCode", "partner_code", reader)
        )
    }

    /**
     * Writes {"partner_code": value} and throws when given a null Partner, because there is no
     * object to open.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SubscriptionContract.PaymentMethod.Partner?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partner_code")
        stringAdapter.toJson(writer, value.partnerCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionContract.PaymentMethod.Partner)"
}
