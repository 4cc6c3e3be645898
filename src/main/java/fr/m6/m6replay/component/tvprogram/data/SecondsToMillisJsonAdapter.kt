/*
 * Moshi adapter pair for @SecondsToMillis Longs: reading multiplies seconds by 1000, and writing
 * divides milliseconds by 1000 and drops the remainder, so 1500 ms is written as 1.
 */
package fr.m6.m6replay.component.tvprogram.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.concurrent.TimeUnit

class SecondsToMillisJsonAdapter {
    @FromJson
    @SecondsToMillis
    fun fromJson(seconds: Long): Long {
        return TimeUnit.SECONDS.toMillis(seconds)
    }

    @ToJson
    fun toJson(@SecondsToMillis millis: Long): Long {
        return TimeUnit.MILLISECONDS.toSeconds(millis)
    }
}
