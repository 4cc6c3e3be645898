/*
 * Same seconds-to-milliseconds conversion as DateAdapter, except that a JSON null or a Kotlin null
 * passes through unchanged in both directions.
 */
package com.obnomex.feature.premium.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

class NullableDateAdapter {
    @FromJson
    @DateInSeconds
    fun fromJson(date: Int?): Long? {
        return date?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
    }

    @ToJson
    fun toJson(@DateInSeconds date: Long?): Int? {
        // Truncates toward whole seconds, so 2500 ms is written as 2.
        return date?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
    }
}
