/*
 * Builds one shared Moshi adapter that reads and writes JSON objects as maps from String keys to
 * values of any type.
 */
package com.sollevia.gigya

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

val adapter: JsonAdapter<Map<String, Any>> = Moshi.Builder()
    .build()
    .adapter<Map<String, Any>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
    )
