/*
 * Converts a Subscription.SubscriptionMethod.Partner to and from a JSON object carrying a single
 * required, non-null partnerCode string. fromJson ignores any other key, rejects a JSON null as
 * soon as the value is read, and rejects an absent key only after the object is closed; toJson
 * writes partnerCode alone.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_SubscriptionMethod_PartnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription.SubscriptionMethod.Partner>() {
    /**
     * Options is built once, so selectName can match each name against pre-encoded bytes instead
     * of decoding it on every read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partnerCode")
    private val partnerCodeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "partnerCode",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Subscription.SubscriptionMethod.Partner)"

    override fun fromJson(reader: JsonReader): Subscription.SubscriptionMethod.Partner {
        var partnerCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> partnerCode = partnerCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "partnerCode", "partnerCode",
                        reader,
                    )
            }
        }
        reader.endObject()
        // For example, {"partnerCode":null} fails inside the loop with unexpectedNull, while {}
        // reaches this point and fails with missingProperty.
        return Subscription.SubscriptionMethod.Partner(
            partnerCode = partnerCode ?: throw Util.missingProperty(
                "partnerCode", "partnerCode",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Subscription.SubscriptionMethod.Partner?,
    ) {
        // Any caller writing a nullable Partner needs this adapter wrapped in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partnerCode")
        partnerCodeAdapter.toJson(writer, value.partnerCode)
        writer.endObject()
    }
}
