/*
 * Reads and writes SubscriptionContract.Discount as a two-key JSON object with endDate and
 * discount, both required. endDate goes through the adapter Moshi provides for a primitive long
 * qualified with DateInSeconds, and discount through the primitive float adapter. fromJson
 * collects values, skips unknown keys and rejects absent values after endObject, in the same way
 * as the contract adapter.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.obnomex.feature.premium.data.adapter.DateInSeconds

import com.squareup.moshi.internal.Util

class SubscriptionContract_DiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionContract.Discount>() {
    /**
     * Index 0 is endDate and index 1 is discount, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate", "discount")

    /**
     * javaPrimitiveType is never null for Long or Float, so the !! cannot fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        setOf(DateInSeconds()), "endDate")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        emptySet(), "discount")

    override fun fromJson(reader: JsonReader): SubscriptionContract.Discount {
        var endDate: Long? = null
        var discount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endDate = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endDate", "endDate", reader)
                }
                1 -> {
                    // A discount key holding JSON null throws here rather than defaulting.
                    discount = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discount", "discount", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"discount":0.2} the endDate holder is still null, so missingProperty for endDate is
        // thrown and the discount check is never reached.
        return SubscriptionContract.Discount(endDate = endDate ?: throw Util.missingProperty("endDate",
            "endDate", reader), discount = discount ?: throw Util.missingProperty("discount",
            "discount", reader))
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContract.Discount?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("endDate")
        longAdapter.toJson(writer, value.endDate)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 29 for the type name and 1 closing parenthesis give the capacity of
     * 51.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SubscriptionContract.Discount").append(')')
    }
}
