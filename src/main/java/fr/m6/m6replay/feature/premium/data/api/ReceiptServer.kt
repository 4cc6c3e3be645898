/*
 * Binds ReceiptApi to the shared users API client with the given HTTP client and config, as one
 * injected instance.
 */
package fr.m6.m6replay.feature.premium.data.api

import api.client.UsersApiClient
import config.Config
import fr.m6.m6replay.manager.AppManager

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Singleton
class ReceiptServer(
    httpClient: OkHttpClient,
    config: Config,
    private val appManager: AppManager
) : UsersApiClient<ReceiptApi>(ReceiptApi::class.java, httpClient, config)
