/*
 * Runs layout searches. A Query is built with paging and an item-type facet filter, the API key
 * comes from config, and the index name comes from config plus the current navigation section. The
 * request then goes to api.search. Responses are parsed by a Moshi instance that has the layout
 * item adapters registered.
 */
package fr.m6.m6replay.feature.search.api.layout

import com.squareup.moshi.Moshi
import config.Config
import navigation.NavigationContextSupplier as NavigationContextConsumer
import fr.m6.m6replay.feature.search.api.AbstractSearchServer
import fr.m6.m6replay.feature.search.model.Query
import fr.m6.m6replay.feature.search.model.RequestQuery
import fr.m6.m6replay.feature.search.model.layout.SearchResult
import io.reactivex.Single
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class LayoutSearchServer(
        httpClient: OkHttpClient,
        private val config: Config,
        private val navigationContext: NavigationContextConsumer) : AbstractSearchServer<SearchApi>(SearchApi::class.java, httpClient, config) {

    /**
     * Lazy, so the Moshi instance is built once on first use and every converter factory created
     * by converterFactories shares it.
     */
    val parser by lazy {
        Moshi.Builder().apply {
            addLayoutItemAdapters()
        }.build()
    }

    override val converterFactories: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser))

    /**
     * page defaults to 0 and hitsPerPage to 20. For example, itemType "program" gives facetFilters
     * "(metadata.item_type:program)".
     */
    fun getSearchLayoutResult(stringQuery: String, itemType: String, page: Int = 0, hitsPerPage: Int = 20): Single<SearchResult> =
            Query(stringQuery).apply {
                this.page = page
                this.hitsPerPage = hitsPerPage
                facetFilters = "(metadata.item_type:$itemType)"
            }.run {
                val apiKey = config["algoliaApiKey"]
                val section = navigationContext.getCurrentContext().section
                // The index name depends on the current navigation section
                val indexName = String.format(config["algoliaIndexName"], section)
                // The request body is built from queryString of the Query built above.
                api.search(appId, apiKey, indexName, RequestQuery(queryString))
            }
}
