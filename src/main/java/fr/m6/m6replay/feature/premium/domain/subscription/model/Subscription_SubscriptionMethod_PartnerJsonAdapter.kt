/*
 * Converts Subscription.SubscriptionMethod.Partner to and from a JSON object that holds one
 * required string, partnerCode. fromJson skips other keys and throws unexpectedNull for a null
 * value; if the key never appeared, it throws missingProperty after the object closes. toJson
 * writes partnerCode back.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Subscription_SubscriptionMethod_PartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription.SubscriptionMethod.Partner>() {

    private val options: JsonReader.Options = JsonReader.Options.of("partnerCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "partnerCode")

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

                // A null result is rejected here, not replaced with a default, so
                // {"partnerCode":null} throws before the loop ends.
                0 -> partnerCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerCode", "partnerCode", reader)
            }
        }

        reader.endObject()

        // For example, {"other":1} goes through the skip branch only and then fails here.
        if (partnerCode == null) throw Util.missingProperty("partnerCode", "partnerCode", reader)

        return Subscription.SubscriptionMethod.Partner(partnerCode)
    }

    override fun toJson(writer: JsonWriter, value_: Subscription.SubscriptionMethod.Partner?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("partnerCode")
        stringAdapter.toJson(writer, value_.partnerCode)
        writer.endObject()
    }
}
