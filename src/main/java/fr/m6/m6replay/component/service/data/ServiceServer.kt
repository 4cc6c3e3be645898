/*
 * Singleton middleware API client for ServiceModel. It is built on the injected OkHttpClient and
 * Config, and it also exposes the qualified customer parameter and an app id.
 */
package fr.m6.m6replay.component.service.data

import api.client.MiddlewareApiClient
import config.Config
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import javax.inject.Inject
import javax.inject.Singleton
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import service.ServiceModel

@Singleton
class ServiceServer @Inject constructor(
        httpClient: OkHttpClient,
        config: Config,
        appManager: DeviceConfig,
        @CustomerParameter val customerParameter: String
) : MiddlewareApiClient<ServiceModel>(ServiceModel::class.java, httpClient, config) {
    /**
     * Read once at construction from the device config's rating info.
     */
    val appId = appManager.ratingInfo.platformCode
}
