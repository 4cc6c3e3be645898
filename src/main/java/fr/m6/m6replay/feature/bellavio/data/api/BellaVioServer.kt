/*
 * Declares an injectable singleton API client typed on PlatformNetworkApi, which hands the
 * OkHttpClient and Config to UsersApiClient and keeps the platform code and device-id provider as
 * public properties.
 */
package fr.m6.m6replay.feature.bellavio.data.api

import api.client.UsersApiClient
import config.Config
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import com.obnomex.utils.platform.inject.PlatformCode
import network.PlatformNetworkApi
import okhttp3.OkHttpClient
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BellaVioServer @Inject constructor(
        httpClient: OkHttpClient,
        config: Config,
        @PlatformCode val platformCode: String,
        val deviceIdProvider: DeviceIdProvider) : UsersApiClient<PlatformNetworkApi>(PlatformNetworkApi::class.java, httpClient, config)
