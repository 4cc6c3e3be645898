/*
 * Converts a Partner payment method to and from a JSON object holding one required string,
 * partner_code. fromJson finds that key among any others, skips the rest and builds Partner only
 * once the object is fully read. toJson writes the single key through the same non-null String
 * adapter.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionContract_PaymentMethod_PartnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.PaymentMethod.Partner>() {
    private val options = JsonReader.Options.of("partner_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
            emptySet(),
            "partnerCode"
        )

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "SubscriptionContract.PaymentMethod.Partner" + ')'

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.Partner {
        reader.beginObject()
        var partnerCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with a JsonDataException naming
                    // partnerCode and partner_code; if the key repeats, the last value wins.
                    partnerCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "partnerCode",
                            "partner_code",
                            reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so {} or any object without partner_code raises the
        // missing-property error only after the whole object has been consumed.
        return SubscriptionContract.PaymentMethod.Partner(
                partnerCode = partnerCode ?: throw Util.missingProperty(
                        "partnerCode", "partner_code", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract.PaymentMethod.Partner?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("partner_code")
        stringAdapter.toJson(writer, value_.partnerCode)
        writer.endObject()
    }
}
