package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every key of the input object is skipped, since the options list is empty, so the result is
 * always a fresh MiroTra carrying nothing from the JSON.
 */
class SubscriptionContract_PaymentMethod_MiroTraJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContract.PaymentMethod.MiroTra>() {
    private val options = JsonReader.Options.of()

    override fun toString(): String =
            "GeneratedJsonAdapter(" + "SubscriptionContract.PaymentMethod.MiroTra" + ')'

    override fun fromJson(reader: JsonReader): SubscriptionContract.PaymentMethod.MiroTra {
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
        return SubscriptionContract.PaymentMethod.MiroTra()
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionContract.PaymentMethod.MiroTra?) {
        // A null value throws instead of writing JSON null. Only a nullSafe() wrapper lets null
        // through.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Always writes {}, so a round trip keeps no data.
        writer.beginObject()
        writer.endObject()
    }
}
