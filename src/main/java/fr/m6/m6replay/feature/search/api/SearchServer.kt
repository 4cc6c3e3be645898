package fr.m6.m6replay.feature.search.api

import manager.AppManager
import app.policy.ContentRatingInitializer
import a60.t_2
import com.obnomex.feature.search.data.model.RequestQuery
import ea.AlgoliaQuery
import fr.m6.m6replay.model.Item
import fr.m6.m6replay.model.Service
import ic.Config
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
    private val config: Config,
    private val appManager: AppManager
) : SearchApiClient<SearchApi>(SearchApi::class.java, httpClient, config) {
    /**
     * This client returns only this one interceptor.
     */
    override fun getInterceptors(): List<m90.f_2.a_2> {
        return listOf(o90.a_2.c())
    }

    fun <T : Item> searchItems(
        keywords: String,
        withFilters: Boolean,
        withCsaFilter: Boolean,
        indexKey: String,
        parser: ResponseParser<List<T>>
    ): t_2<List<T>> {
        val query = AlgoliaQuery(keywords)
        // Caps each response at 50 hits.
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
            query.setNumericFilters("csa.sort_index<=$minCsaIndex")
        }
        // These config keys are fixed, while indexKey names the config entry that supplies the
        // third argument.
        val appId = config.get("algoliaApplicationId")
        val index = config.get("algoliaV4ApiKey")
        val key = config.get(indexKey)
        return convertResponse(
            api.search(appId, index, key, RequestQuery(query.queryString)),
            parser
        )
    }

    companion object
}
