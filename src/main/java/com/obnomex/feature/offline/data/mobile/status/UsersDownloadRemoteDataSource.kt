/*
 * Supplies users-download data through a Retrofit service that this singleton builds once, using
 * the injected OkHttp client and a Moshi JSON converter.
 */
package com.obnomex.feature.offline.data.mobile.status

import com.obnomex.utils.platform.inject.PlatformCode
import datasource.UsersDownloadDataSource
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import urls.OfflineUrlProvider

@Singleton
class UsersDownloadRemoteDataSource @Inject constructor(
    httpClient: OkHttpClient,
    @PlatformCode private val platformCode: String,
    private val urlProvider: OfflineUrlProvider,
) : UsersDownloadDataSource {
    /**
     * Built on first access, so the base URL is read from the provider then and kept for the life
     * of this instance.
     */
    private val api: UsersDownloadRemoteDataSourceApi by lazy {
        Retrofit.Builder()
            .baseUrl(urlProvider.getUrl())
            .client(httpClient)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(UsersDownloadRemoteDataSourceApi::class.java)
    }
}
