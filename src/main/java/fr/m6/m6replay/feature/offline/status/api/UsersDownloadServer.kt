/*
 * Supplies the Retrofit-style API client for DownloadStatusService on top of UsersApiClient,
 * sharing the injected OkHttp client and config. It registers one Moshi converter so that request
 * and response bodies are converted through Moshi.
 */
package fr.m6.m6replay.feature.offline.status.api

import com.squareup.moshi.Moshi
import config.Config
import downloadstatus.DownloadStatusService
import javax.inject.Inject
import javax.inject.Singleton
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import api.client.UsersApiClient

/**
 * One shared instance, so platformCode is read from appManager.ratingInfo once, at construction.
 */
@Singleton
class UsersDownloadServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    appManager: DeviceConfig
) : UsersApiClient<DownloadStatusService>(DownloadStatusService::class.java, httpClient, config) {

    val moshi: Moshi = Moshi.Builder().build()

    val platformCode: String = appManager.ratingInfo.platformCode

    /**
     * Each read builds a new list holding one converter factory backed by the single moshi field.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(
            MoshiConverterFactory.create(moshi)
        )
}
