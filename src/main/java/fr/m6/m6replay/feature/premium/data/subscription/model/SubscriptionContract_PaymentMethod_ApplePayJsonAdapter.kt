/*
 * Reads and writes the field-less ApplePay payment method: any JSON object is accepted and every
 * key in it is discarded, and an empty object is written back.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract.PaymentMethod.ApplePay

class SubscriptionContract_PaymentMethod_ApplePayJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplePay>() {
    /**
     * Empty, so selectName returns -1 for every name and each entry goes to the skip branch.
     */
    private val options: Options = Options.of()

    /**
     * Input that is not an object, including JSON null, fails at beginObject; each call returns a
     * new instance.
     */
    override fun fromJson(reader: JsonReader): ApplePay {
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
        return ApplePay()
    }

    /**
     * Null is refused rather than written, so callers must wrap the adapter with nullSafe() to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value: ApplePay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SubscriptionContract.PaymentMethod.ApplePay)"
}
