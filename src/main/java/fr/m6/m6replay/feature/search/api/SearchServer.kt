/*
 * Singleton search client that builds an Algolia query from keywords and optional filters, sends
 * it through SearchApi and maps the response with the caller's parser. The filters read AppManager
 * rating info and the current content rating at call time, so the same keywords can give different
 * results as that state changes.
 */
package fr.m6.m6replay.feature.search.api

import fr.m6.m6replay.manager.AppManager
import app.policy.ContentRatingInitializer
import io.reactivex.Single
import com.obnomex.feature.search.data.model.RequestQuery
import ea.AlgoliaQuery
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.model.Service
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import app.parser.ResponseParser
import okhttp3.OkHttpClient
import sx.SearchApi
import sx.SearchApiClient
import sx.ServiceTransform

@Singleton
class SearchServer @Inject constructor(
    httpClient: OkHttpClient,
    internal val config: Config,
    private val appManager: AppManager
) : SearchApiClient<SearchApi>(SearchApi::class.java, httpClient, config) {
    override fun getInterceptors(): List<retrofit2.Converter.Factory> {
        return listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())
    }

    fun <T : Item> searchItems(
        keywords: String,
        withFilters: Boolean,
        withCsaFilter: Boolean,
        indexKey: String,
        parser: ResponseParser<List<T>>
    ): Single<List<T>> {
        val query = AlgoliaQuery(keywords)
        // At most 50 hits are requested and no page is set, so any results beyond the first 50 are
        // not returned.
        query.setHitsPerPage(50)
        if (withFilters) {
            // Filter on services
            query.setFacetFilters(Service.values().joinToString(
                prefix = "(",
                postfix = ")",
                separator = ",",
                transform = ServiceTransform(appManager.ratingInfo.csaCode)
            ))
        }
        if (withCsaFilter) {
            // Filter CSA
            val minCsaIndex = ContentRatingInitializer.currentRating.index
            // Keeps only hits whose csa.sort_index is at most the current rating index. With an
            // index of 3, items at sort index 4 or more are dropped.
            query.setNumericFilters("csa.sort_index<=$minCsaIndex")
        }
        val appId = config.get("algoliaApplicationId")
        val index = config.get("algoliaV4ApiKey")
        // indexKey names a config entry, and its value, not indexKey itself, is what goes to the
        // API.
        val key = config.get(indexKey)
        return convertResponse(
            api.search(appId, index, key, RequestQuery(query.queryString)),
            parser
        )
    }

    companion object
}
