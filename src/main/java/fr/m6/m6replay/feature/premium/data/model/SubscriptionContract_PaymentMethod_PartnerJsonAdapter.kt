/*
 * Converts between SubscriptionContract.PaymentMethod.Partner and a JSON object holding a single
 * required partner_code string, skipping any other keys.
 */
package fr.m6.m6replay.feature.premium.data.model

import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContract_PaymentMethod_PartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionContract.PaymentMethod.Partner>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("partner_code")
    /**
     * A non-null String adapter; the Kotlin property partnerCode maps to the JSON key
     * partner_code.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "partnerCode")

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.Partner {
        var partnerCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for partner_code throws a JsonDataException at once, unlike an
                // absent key, which is caught after the loop.
                0 -> partnerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerCode", "partner_code", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionContract.PaymentMethod.Partner(
                partnerCode ?: throw Util.missingProperty("partnerCode", "partner_code", reader)
        )
    }

    /**
     * The output always has exactly one member, partner_code, which fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionContract.PaymentMethod.Partner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("partner_code")
        stringAdapter.toJson(writer, value.partnerCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionContract.PaymentMethod.Partner)"
    }
}
