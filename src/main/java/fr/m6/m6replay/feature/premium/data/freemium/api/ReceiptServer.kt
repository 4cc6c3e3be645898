/*
 * A singleton client for ReceiptCheckService. Its setup is left to the UsersApiClient base, which
 * receives the service interface, the HTTP client and the config.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import config.Config
import fr.m6.m6replay.manager.AppManager
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import api.client.UsersApiClient
import app.functions.ReceiptCheckService

@Singleton
class ReceiptServer @Inject constructor(
  httpClient: OkHttpClient,
  config: Config,
  private val appManager: AppManager
) : UsersApiClient<ReceiptCheckService>(ReceiptCheckService::class.java, httpClient, config)
