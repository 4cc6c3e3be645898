/*
 * Reads and writes a Price as a JSON object with the keys price, currency and period, handing each
 * value to an adapter taken from the given Moshi instance. fromJson walks the object once, keeps
 * the three values in locals, then checks that price and currency were seen before building the
 * Price; period may be absent or null. toJson always writes all three names in the same order and
 * refuses a null Price.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * The key order here fixes the indices matched in fromJson: 0 is price, 1 is currency, 2 is
     * period.
     */
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of("price", "currency", "period")
    private val priceAdapter = moshi.adapter<BigDecimal>(
        BigDecimal::class.java,
        emptySet(),
        "price"
    )
    private val currencyAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "currency"
    )
    private val periodAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "period"
    )

    override fun fromJson(reader: JsonReader): Price {
        reader.beginObject()
        var price: BigDecimal? = null
        var currency: String? = null
        var period: String? = null
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in OPTIONS, so unknown keys are skipped rather
            // than rejected; an explicit null for price or currency throws at once, while period
            // takes null.
            when (reader.selectName(OPTIONS)) {
                0 -> price = priceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                1 -> currency = currencyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> period = periodAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which is reported as a missing property
        // rather than an unexpected null.
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        return Price(price, currency, period)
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

    override fun toString(): String = "GeneratedJsonAdapter(Price)"
}
