// Stand-in for the Algolia Kotlin client (com.algolia.search.model.response.ResponseSearch), which
// no registry here serves: one page of search hits and the counts around it.
package com.algolia.search.model.response

import kotlinx.serialization.json.JsonObject

public data class ResponseSearch(
    val hitsOrNull: List<Hit>? = null,
    val nbHitsOrNull: Int? = null,
    val pageOrNull: Int? = null,
    val nbPagesOrNull: Int? = null,
    val hitsPerPageOrNull: Int? = null,
) {
    public data class Hit(val json: JsonObject)
}
