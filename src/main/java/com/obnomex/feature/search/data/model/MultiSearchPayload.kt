/*
 * Describes a multi-index request body: a list under "requests", in which each entry names an
 * index and carries its query parameters as one string.
 */
package com.obnomex.feature.search.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class MultiSearchPayload(
    @Json(name = "requests") val requests: List<MultiSearchPayload.Query>
) {
    @JsonClass(generateAdapter = true)
    internal class Query(
        @Json(name = "indexName") val indexName: String,
        @Json(name = "params") val params: String
    )
}
