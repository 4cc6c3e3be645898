/*
 * Runs one paged, filtered search against a search index and turns the response into the app's
 * SearchResult. The client is built once from the application ID and API key read through
 * SearchConfig, and it sends its requests over the injected OkHttpClient. search picks the index
 * from the section code and buildQuery sets the text, page, page size and facet filters.
 * toSearchResult then requires every paging field and reparses each raw hit with Moshi, so layout
 * items go through the adapters registered on it.
 */
package com.obnomex.feature.search.data

import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.obnomex.feature.search.data.SearchConfig.Companion.ALGOLIA_API_KEY
import com.obnomex.feature.search.data.SearchConfig.Companion.ALGOLIA_APP_ID
import com.obnomex.feature.search.data.model.SearchHit
import com.obnomex.feature.search.data.model.SearchResult
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.layout.api.addLayoutItemAdapters
import io.ktor.client.engine.okhttp.OkHttp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient

@Singleton
class LayoutSearchServer @Inject constructor(
    private val config: SearchConfig,
    @PlatformCode private val platformCode: String,
    private val okHttpClient: OkHttpClient
) {

    /**
     * Built once per instance and reused for every call. The Ktor OkHttp engine is handed the
     * injected client, so that client's settings apply to these requests.
     */
    private val client: ClientSearch = ClientSearch(
        ConfigurationSearch(
            applicationID = ApplicationID(config.config[ALGOLIA_APP_ID]),
            apiKey = APIKey(config.config[ALGOLIA_API_KEY]),
            engine = OkHttp.create { preconfigured = okHttpClient }
        )
    )
    /**
     * addLayoutItemAdapters registers its adapters on the builder before build. This lets the
     * SearchHit adapter obtained here turn each hit's item into a layout Item.
     */
    private val hitAdapter = Moshi.Builder()
        .addLayoutItemAdapters()
        .build()
        .adapter(SearchHit::class.java)

    /**
     * Maps each kind of content to the string kept in facet, which is the form that search takes
     * as its facet argument.
     */
    enum class SearchFacet(val facet: String) {
        Program("program"), LongMedia("vi"), ShortMedia("vc"), Playlist("playlist")
    }

    /**
     * One page of the hits for [query] in the index of [sectionCode], kept to [facet].
     */
    suspend fun search(sectionCode: String, query: String, facet: String, page: Int, itemsPerPage: Int): SearchResult =
        toSearchResult(client.initIndex(config.buildIndexName(sectionCode)).search(buildQuery(query, facet, page, itemsPerPage)))

    private fun buildQuery(query: String, facet: String, page: Int, itemsPerPage: Int): Query =
        Query().apply {
            this.query = query
            // Pages count from zero in the search client. For example, page 2 with itemsPerPage 20
            // asks for hits 40 to 59.
            this.page = page
            this.hitsPerPage = itemsPerPage
            // Outer entries are ANDed and each inner list is ORed. With one value per inner list,
            // a hit must match both the facet and the platform code.
            facetFilters = listOf(listOf(facet), listOf(platformCode))
        }

    private fun toSearchResult(response: ResponseSearch): SearchResult =
        with(response) {
            // Each paging field must be present in the response, or checkNotNull throws
            // IllegalStateException. The counts are converted from the client's numeric types with
            // toInt.
            SearchResult(
                nbHits = checkNotNull(nbHitsOrNull).toInt(),
                page = checkNotNull(pageOrNull).toInt(),
                nbPages = checkNotNull(nbPagesOrNull).toInt(),
                hitsPerPage = checkNotNull(hitsPerPageOrNull).toInt(),
                hits = checkNotNull(hitsOrNull).map { hit ->
                    Json.encodeToString(JsonObject.serializer(), hit.json)
                        .let { hitAdapter.fromJson(it)!! }
                }
            )
        }
}
