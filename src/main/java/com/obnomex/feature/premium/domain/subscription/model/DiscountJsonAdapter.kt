/*
 * Moshi adapter that converts Discount to and from a JSON object with the keys endDate and
 * discount. fromJson matches names against a precomputed Options table and hands each value to the
 * boxed Long or Float adapter. It skips unknown keys and builds Discount only after endObject,
 * throwing if a key is missing or its value is null. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<Discount>() {

    /**
     * Index order here drives the when branches below: 0 is endDate and 1 is discount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate", "discount")

    private val `endDateAdapter`: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf<Annotation>(), "endDate")

    private val `discountAdapter`: JsonAdapter<Float> = moshi.adapter(Float::class.java, setOf<Annotation>(), "discount")

    override fun toString(): String = "GeneratedJsonAdapter(Discount)"

    override fun fromJson(reader: JsonReader): Discount {
        var `endDate`: Long? = null
        var `discount`: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    `endDate` = endDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                1 ->
                    `discount` = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys keep the last value. For example, {"endDate":5,"discount":0.2} yields
        // Discount(5, 0.2f).
        return Discount(
            endDate = `endDate` ?: throw Util.missingProperty("endDate", "endDate", reader),
            discount = `discount` ?: throw Util.missingProperty("discount", "discount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Discount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        endDateAdapter.toJson(writer, value.endDate)
        writer.name("discount")
        discountAdapter.toJson(writer, value.discount)
        writer.endObject()
    }
}
