package fr.m6.m6replay.component.config.data.api

import config.ConfigFileService
import fr.m6.m6replay.common.inject.annotation.ApplaunchName
import javax.inject.Inject
import javax.inject.Singleton
import api.client.ApiClient
import okhttp3.OkHttpClient

@Singleton
class AppLaunchServer @Inject
constructor(
    httpClient: OkHttpClient,
    @ApplaunchName val applaunchName: String
) : ApiClient<ConfigFileService>(ConfigFileService::class.java, httpClient) {

    // The host is fixed in code, unlike CustomizerServer, which reads its base URL from Config;
    // the system property "applaunch.baseUrl" points it elsewhere (a server on this machine).
    override val baseUrl: String
        get() = System.getProperty("applaunch.baseUrl") ?: "https://applaunch.example/"
}
