/*
 * Moshi adapter that turns a JSON object with three string fields into a Coupon and back. fromJson
 * matches each key against a fixed options table by index, skips unknown keys, and throws if any
 * field is an explicit null or is missing after the object ends. toJson writes the same three
 * fields in a fixed order and accepts only a non-null value.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionMethod_CouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionMethod.Coupon>() {
    /**
     * The index of each name here is what selectName returns, so 0, 1 and 2 in fromJson's branches
     * must stay aligned with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "pspCode",
      "pspType",
      "storeCode"
    )

    /**
     * One String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "pspCode")

    public override fun fromJson(reader: JsonReader): SubscriptionMethod.Coupon {
        var pspCode: String? = null
        var pspType: String? = null
        var storeCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of leaving the field unset; a repeated key
                // overwrites the earlier value.
                0 -> pspCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspCode",
                    "pspCode", reader)

                1 -> pspType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspType",
                    "pspType", reader)

                2 -> storeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeCode",
                    "storeCode", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and missingProperty is thrown at
        // this point.
        return SubscriptionMethod.Coupon(
            pspCode = pspCode ?: throw Util.missingProperty("pspCode", "pspCode", reader),
            pspType = pspType ?: throw Util.missingProperty("pspType", "pspType", reader),
            storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SubscriptionMethod.Coupon?) {
        // Null values are refused here; wrapping with nullSafe() lets nulls be written as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pspCode")
        stringAdapter.toJson(writer, value_.pspCode)
        writer.name("pspType")
        stringAdapter.toJson(writer, value_.pspType)
        writer.name("storeCode")
        stringAdapter.toJson(writer, value_.storeCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("SubscriptionMethod.Coupon").append(')')
    }
}
