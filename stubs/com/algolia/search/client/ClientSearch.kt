// Stand-in for the Algolia Kotlin client (com.algolia.search.client.ClientSearch), which no
// registry here serves. No network: each index holds, in memory, the records the app saves in it
// (shared by every client of the same application, as on the server), and search() matches the
// query's words and facet filters against them and returns one page.
package com.algolia.search.client

import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public class ClientSearch(public val configuration: ConfigurationSearch) {
    private val indices = applications.getOrPut(configuration.applicationID.raw) { ConcurrentHashMap() }

    public fun initIndex(indexName: IndexName): Index = indices.getOrPut(indexName) { Index(indexName) }

    private companion object {
        val applications = ConcurrentHashMap<String, ConcurrentHashMap<IndexName, Index>>()
    }

    public class Index internal constructor(public val indexName: IndexName) {
        private val records = mutableListOf<JsonObject>()

        public suspend fun saveObjects(objects: List<JsonObject>) {
            // Records are only appended, so saving a record whose objectID is already stored keeps
            // both copies; Algolia replaces it.
            synchronized(records) { records.addAll(objects) }
        }

        public suspend fun search(query: Query = Query()): ResponseSearch {
            val words = query.query.orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
            val matches = synchronized(records) { records.toList() }.filter { record ->
                val text = strings(record).map { it.lowercase() }
                // A word need only occur inside some string of the record, and hits keep the order
                // they were saved in; Algolia matches whole words, the last also as a prefix,
                // tolerates typos and ranks hits by relevance.
                words.all { word -> text.any { it.contains(word) } } &&
                    query.facetFilters.orEmpty().all { anyOf -> anyOf.any { matchesFilter(record, it) } }
            }
            val hitsPerPage = query.hitsPerPage ?: 20
            val page = query.page ?: 0
            val from = (page.toLong() * hitsPerPage).coerceAtMost(matches.size.toLong()).toInt()
            val to = (from + hitsPerPage).coerceAtMost(matches.size)
            return ResponseSearch(
                hitsOrNull = matches.subList(from, to).map { ResponseSearch.Hit(it) },
                nbHitsOrNull = matches.size,
                pageOrNull = page,
                nbPagesOrNull = if (hitsPerPage > 0) (matches.size + hitsPerPage - 1) / hitsPerPage else 0,
                hitsPerPageOrNull = hitsPerPage,
            )
        }

        /** "attribute:value" (dotted paths reach into nested objects); a filter with no ':' matches any value. */
        private fun matchesFilter(record: JsonObject, filter: String): Boolean {
            val negated = filter.startsWith("-")
            val body = filter.removePrefix("-")
            val colon = body.indexOf(':')
            val found = if (colon < 0) {
                strings(record).any { it == body }
            } else {
                val value = body.substring(colon + 1)
                var element: JsonElement? = record
                for (key in body.substring(0, colon).split('.')) element = (element as? JsonObject)?.get(key)
                element != null && strings(element).any { it == value }
            }
            return found != negated
        }

        private fun strings(element: JsonElement): List<String> = when (element) {
            is JsonNull -> emptyList()
            is JsonPrimitive -> listOf(element.content)
            is JsonArray -> element.flatMap { strings(it) }
            is JsonObject -> element.values.flatMap { strings(it) }
        }
    }
}
