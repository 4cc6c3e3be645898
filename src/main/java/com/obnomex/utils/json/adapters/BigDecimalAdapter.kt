/*
 * Moshi adapter mapping JSON strings to BigDecimal and back; malformed numbers throw
 * NumberFormatException.
 */
package com.obnomex.utils.json.adapters

import java.math.BigDecimal
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BigDecimalAdapter {

    @FromJson
    fun fromJson(string: String) = string.toBigDecimal()

    @ToJson
    fun toJson(value: BigDecimal) = value.toString()
}
