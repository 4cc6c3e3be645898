/*
 * Holds the request body for a multi-index search: one Query per index, each naming the index and
 * its parameter string.
 */
package fr.m6.m6replay.feature.search.model.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultiSearchPayload(

    @Json(name = "requests") val requests: List<Query>
) {

    @JsonClass(generateAdapter = true)
    class Query(

        @Json(name = "indexName") val indexName: String,

        @Json(name = "params") val params: String
    )
}
