/*
 * Moshi adapter that turns a ratio string qualified with StringRatio into its float quotient, so
 * "16:9" reads as about 1.778 and "3/4" as 0.75.
 */
package fr.m6.m6replay.feature.layout.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.obnomex.utils.json.adapters.StringRatio

class RatioJsonAdapter {
    @FromJson
    @StringRatio
    fun fromJson(ratio: String): Float {
        try {
            // Either separator splits the string, and parts after the second are ignored, so
            // "1:2:3" gives 0.5.
            val split = ratio.split(':', '/')
            val num = split[0].toFloat()
            val denom = split[1].toFloat()

            if (denom == 0f) {
                throw IllegalArgumentException("Ratio denominator must not be zero.")
            }

            return num / denom
        } catch (e: Exception) {
            // Every failure is rethrown here with the original as cause: a bad number, a missing
            // second part, and also the zero-denominator error raised just above.
            throw IllegalArgumentException("Ratio must be of the form a:b with a and b integers.", e)
        }
    }

    @ToJson
    fun toJson(@StringRatio ratio: Float): String {
        throw NotImplementedError("Can't convert back from a float to a ratio")
    }
}
