/*
 * Turns any JSON object into a new PayPal payment method that carries no data, and writes one back
 * as an empty object.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionContract_PaymentMethod_PayPalJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.PaymentMethod.PayPal>() {
    /**
     * With empty options, selectName returns -1 for every name, so each member is skipped whatever
     * its key or value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.PayPal {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionContract.PaymentMethod.PayPal()
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContract.PaymentMethod.PayPal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No properties are written, so a non-null value always comes out as {}.
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionContract.PaymentMethod.PayPal)"
}
