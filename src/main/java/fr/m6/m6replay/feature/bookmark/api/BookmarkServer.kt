package fr.m6.m6replay.feature.bookmark.api

import api.client.UsersApiClient
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import m90.f_2
import manager.AppManager
import okhttp3.OkHttpClient
import api.subscription.ProgramSubscriptionApi

@Singleton
class BookmarkServer @Inject constructor(
    httpClient: OkHttpClient,
    appManager: AppManager,
    config: Config
) : UsersApiClient<ProgramSubscriptionApi>(
    ProgramSubscriptionApi::class.java,
    httpClient,
    config
) {

    /**
     * The getter builds a new list on every access.
     */
    override val interceptors: List<f_2.a_2>
        get() = listOf(o90.a_2.c())

    /**
     * Read once at construction; later changes in appManager are not seen.
     */
    private val appId = appManager.ratingInfo.appId
}
