/*
 * Moshi adapter pair that converts @DateInSeconds values between JSON integer seconds and Long
 * milliseconds.
 */
package com.obnomex.feature.premium.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

class DateAdapter {
    @FromJson
    @DateInSeconds
    fun fromJson(date: Int): Long {
        // For example, 90 seconds becomes 90000 ms.
        return TimeUnit.SECONDS.toMillis(date.toLong())
    }

    @ToJson
    fun toJson(@DateInSeconds date: Long): Int {
        // Any sub-second part is dropped, so 1999 ms is written as 1.
        return TimeUnit.MILLISECONDS.toSeconds(date).toInt()
    }
}
