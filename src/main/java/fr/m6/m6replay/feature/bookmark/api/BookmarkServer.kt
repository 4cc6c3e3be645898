/*
 * Singleton API client for BookmarkApi built on UsersApiClient with the shared OkHttpClient and
 * Config. It supplies a Moshi converter factory and exposes the AppManager platform code as appId.
 */
package fr.m6.m6replay.feature.bookmark.api

import api.client.UsersApiClient
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Converter
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient

@Singleton
class BookmarkServer @Inject constructor(
    httpClient: OkHttpClient,
    appManager: AppManager,
    config: Config
) : UsersApiClient<BookmarkApi>(
    BookmarkApi::class.java,
    httpClient,
    config
) {

    /**
     * The getter builds a new list and converter factory on every read.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())

    internal val appId = appManager.platform.code
}
