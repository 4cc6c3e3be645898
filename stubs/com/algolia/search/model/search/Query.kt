// Stand-in for the Algolia Kotlin client (com.algolia.search.model.search.Query), which no
// registry here serves: the search text, page, page size and facet filters of a search.
package com.algolia.search.model.search

public data class Query(
    var query: String? = null,
    var page: Int? = null,
    var hitsPerPage: Int? = null,
    /** Outer list: all must match; inner list: any may match. Each filter is "attribute:value". */
    var facetFilters: List<List<String>>? = null,
)
