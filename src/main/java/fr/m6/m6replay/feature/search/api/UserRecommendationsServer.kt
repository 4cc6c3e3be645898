/*
 * Singleton client for the RecommendationsApi interface, with request setup left to UsersApiClient
 * given the injected OkHttpClient and Config.
 */
package fr.m6.m6replay.feature.search.api

import fr.m6.m6replay.manager.AppManager
import api.client.UsersApiClient
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import sx.RecommendationsApi

@Singleton
class UserRecommendationsServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: AppManager
) : UsersApiClient<RecommendationsApi>(
    RecommendationsApi::class.java,
    httpClient,
    config
)
