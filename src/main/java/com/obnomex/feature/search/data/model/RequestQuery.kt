/*
 * Wraps one query's parameters as a single string under the JSON key "params".
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class RequestQuery(
    val params: String
)
