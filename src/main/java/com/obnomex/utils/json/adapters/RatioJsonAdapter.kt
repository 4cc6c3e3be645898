/*
 * Moshi adapter turning StringRatio-qualified strings such as "16:9" or "4/3" into their Float
 * quotient; writing back always throws.
 */
package com.obnomex.utils.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RatioJsonAdapter {

    @FromJson
    @StringRatio
    fun fromJson(ratio: String): Float {
        return try {
            // Needs at least two parts; extra parts are ignored, so "1:2:3" gives 0.5.
            val (numerator, denominator) = ratio.split(':', '/')
            val a = numerator.toFloat()
            val b = denominator.toFloat()
            if (b == 0f) throw IllegalArgumentException("Ratio denominator must not be zero.")
            a / b
        } catch (e: Exception) {
            throw IllegalArgumentException("Ratio must be of the form a:b with a and b integers.", e)
        }
    }

    @ToJson
    fun toJson(@StringRatio value: Float): String =
        throw NotImplementedError("Can't convert back from a float to a ratio")
}
