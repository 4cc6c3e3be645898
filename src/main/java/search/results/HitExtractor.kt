/*
 * Maps a search result to the item of each of its hits, keeping the hit order.
 */
package search.results

import com.obnomex.feature.search.data.model.SearchResult

object HitExtractor : (SearchResult) -> List<Any?> {
    override fun invoke(result: SearchResult): List<Any?> {
        return result.hits.map { it.item }
    }
}
