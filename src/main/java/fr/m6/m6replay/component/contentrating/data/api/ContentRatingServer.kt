/*
 * Singleton API client for the ratings endpoint. It also carries the platform code and customer
 * parameter that the repository passes to fetchCsas, and a ratings cache shared through the one
 * instance.
 */
package fr.m6.m6replay.component.contentrating.data.api

import api.client.MiddlewareApiClient
import config.Config
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import com.obnomex.utils.platform.inject.PlatformCode
import app.rating.CsasService

@Singleton
class ContentRatingServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    @PlatformCode val platformCode: String,
    @CustomerParameter val customerParameter: String
) : MiddlewareApiClient<CsasService>(CsasService::class.java, httpClient, config) {

    /**
     * Null until something sets it; while it is non-null, the repository returns it without
     * calling the API.
     */
    var cachedContentRatings: List<ContentRating>? = null
}
