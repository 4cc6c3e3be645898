/*
 * Moshi adapter that reads JSON strings into BigDecimal and writes BigDecimal values back as
 * strings with toString().
 */
package fr.m6.m6replay.feature.layout.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String) = BigDecimal(string)

    @ToJson
    fun toJson(value: BigDecimal): String = value.toString()
}
