/*
 * Moshi adapter for a Coupon that carries no properties. Reading consumes one JSON object,
 * discards every name and value in it, and returns a new Coupon. Writing emits an empty object.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionContract_PaymentMethod_CouponJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionContract.PaymentMethod.Coupon>() {

    /**
     * With no names listed, selectName always returns -1, so every property is skipped.
     */
    private val options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.Coupon {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return SubscriptionContract.PaymentMethod.Coupon()
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContract.PaymentMethod.Coupon?) {
        // A null value is rejected here; writing a nullable value needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"SubscriptionContract.PaymentMethod.Coupon"})"
}
