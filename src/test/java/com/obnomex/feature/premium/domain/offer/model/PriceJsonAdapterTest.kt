/*
 * Reads and writes Price with Moshi and BigDecimalAdapter, checking how the amount, currency and
 * period map to and from JSON.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.utils.json.adapters.BigDecimalAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** An offer's price: amounts read as exact decimals from strings, with the currency required and the period optional. */
class PriceJsonAdapterTest {

    /**
     * BigDecimalAdapter is registered so the price field is read from and written as a JSON
     * string.
     */
    private val prices = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(Price::class.java)

    @Test
    fun offerPriceKeepsItsExactDecimalAndWritesItBackAsAString() {
        val price = prices.fromJson("""{"price":"9.90","currency":"HUF","period":"P1M","label":"x"}""")!!

        assertEquals(Price(BigDecimal("9.90"), "HUF", "P1M"), price)
        // Scale 2 shows the trailing zero of "9.90" is kept; BigDecimal equality compares scale
        // too.
        assertEquals(2, price.price.scale())
        // The unknown "label" field is ignored on read and absent on write.
        assertEquals("""{"price":"9.90","currency":"HUF","period":"P1M"}""", prices.toJson(price))
    }

    @Test
    fun periodMayBeMissingButCurrencyAndAValidAmountMayNot() {
        assertNull(prices.fromJson("""{"price":"1990","currency":"HUF"}""")!!.period)
        assertThrows(JsonDataException::class.java) { prices.fromJson("""{"price":"1990"}""") }
        assertThrows(JsonDataException::class.java) { prices.fromJson("""{"price":null,"currency":"HUF"}""") }
        // "9,90" is not a decimal amount; the NumberFormatException may come wrapped, so the cause
        // chain is searched for it.
        val error = assertThrows(Exception::class.java) { prices.fromJson("""{"price":"9,90","currency":"HUF"}""") }
        assertTrue(error.toString(), generateSequence<Throwable>(error) { it.cause }.any { it is NumberFormatException })
    }
}
