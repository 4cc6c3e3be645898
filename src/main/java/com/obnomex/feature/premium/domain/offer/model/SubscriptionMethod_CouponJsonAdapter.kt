/*
 * Converts SubscriptionMethod.Coupon to and from a JSON object with three string fields through
 * Moshi. fromJson reads each name once, holds its value in a local and builds the Coupon only
 * after the object closes, while toJson writes the same names in a fixed order. Both directions
 * share the options table and the String adapter.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class SubscriptionMethod_CouponJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionMethod.Coupon>() {

    /**
     * selectName returns the index in this list, so the branches 0, 1 and 2 in fromJson must keep
     * this order.
     */
    private val options: Options = Options.of("pspCode", "pspType", "storeCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pspCode")

    override fun fromJson(reader: JsonReader): SubscriptionMethod.Coupon {
        reader.beginObject()

        var pspCode: String? = null
        var pspType: String? = null
        var storeCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options, such as "extra", is skipped with its value instead of
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null value throws here, while an absent key throws only after
                    // endObject.
                    pspCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspCode", "pspCode", reader)
                }

                1 -> {
                    pspType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspType", "pspType", reader)
                }

                2 -> {
                    storeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeCode", "storeCode", reader)
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, because each match overwrites the local.
        return SubscriptionMethod.Coupon(
            pspCode = pspCode ?: throw Util.missingProperty("pspCode", "pspCode", reader),
            pspType = pspType ?: throw Util.missingProperty("pspType", "pspType", reader),
            storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        `value_`: SubscriptionMethod.Coupon?,
    ) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pspCode")
        stringAdapter.toJson(writer, `value_`.pspCode)
        writer.name("pspType")
        stringAdapter.toJson(writer, `value_`.pspType)
        writer.name("storeCode")
        stringAdapter.toJson(writer, `value_`.storeCode)
        writer.endObject()
    }

    /**
     * Capacity 47 is the summed length of the three appended parts: 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SubscriptionMethod.Coupon").append(')')
    }
}
