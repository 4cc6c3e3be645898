/*
 * Converts a JSON object with the keys price, currency and period into a Price and back. price and
 * currency are required and non-null: an explicit JSON null fails with an unexpected-null error,
 * and an absent key fails with a missing-property error. period may be absent or null. toJson
 * writes all three keys in that order.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options = JsonReader.Options.of("price", "currency", "period")

    /**
     * The BigDecimal adapter comes from the Moshi instance, so how a JSON value becomes a
     * BigDecimal depends on the adapter that instance provides.
     */
    private val priceAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "price"
    )

    private val currencyAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "currency"
    )

    private val periodAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "period"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Price)"
    override fun fromJson(reader: JsonReader): Price {
        var price: BigDecimal? = null
        var currency: String? = null
        var period: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes 0, 1 and 2 follow the order passed to Options.of, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    price = priceAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                1 -> {
                    currency = currencyAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                2 -> {
                    period = periodAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"price":9.99,"currency":"EUR"} yields Price(9.99, "EUR", null), while an
        // object without currency throws here before any Price is built.
        return Price(
            price = price ?: throw Util.missingProperty("price", "price", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            period = period
        )
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("period")
        periodAdapter.toJson(writer, value.period)
        writer.endObject()
    }
}
