package fr.m6.m6replay.feature.norremex.data.api

import api.client.UsersApiClient
import config.Config
import manager.AppManager
import okhttp3.OkHttpClient
import norremex.NorreMexService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NorreMexServer @Inject constructor(
    appManager: AppManager,
    httpClient: OkHttpClient,
    config: Config
) : UsersApiClient<NorreMexService>(NorreMexService::class.java, httpClient, config) {

    override val interceptors: List<m90.f_2.a_2>
        get() = listOf(o90.a_2.c())

    /**
     * Read once when the instance is built; as a singleton, it keeps that value for its lifetime.
     */
    val baseUrl: String =
        appManager.ratingInfo.value
}
