package fr.m6.m6replay.feature.offline.status.api

import com.squareup.moshi.Moshi
import config.Config
import downloadstatus.DownloadStatusService
import javax.inject.Inject
import javax.inject.Singleton
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import api.client.UsersApiClient

/**
 * One shared instance, so baseUrl is read from appManager.ratingInfo once, at construction.
 */
@Singleton
class UsersDownloadServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    appManager: AppManager
) : UsersApiClient<DownloadStatusService>(DownloadStatusService::class.java, httpClient, config) {

    val moshi: Moshi = Moshi.Builder().build()

    val baseUrl = appManager.ratingInfo.baseUrl

    /**
     * Only Moshi converts bodies; its instance registers no extra adapters.
     */
    override fun getInterceptors(): List<Converter.Factory> {
        return listOf(
            MoshiConverterFactory.create(moshi)
        )
    }
}
