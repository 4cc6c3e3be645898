/*
 * Singleton client for the LeaderboardsApi interface, with request setup left to
 * MiddlewareApiClient given the injected OkHttpClient and Config.
 */
package fr.m6.m6replay.feature.search.api

import fr.m6.m6replay.manager.AppManager
import api.client.MiddlewareApiClient
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import sx.LeaderboardsApi

@Singleton
class LeaderboardsServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: AppManager
) : MiddlewareApiClient<LeaderboardsApi>(
    LeaderboardsApi::class.java,
    httpClient,
    config
)
