package fr.m6.m6replay.feature.newslettersubscriptions.data.api

import api.NewsletterSubscriptionApi
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import fr.m6.m6replay.manager.AppManager
import api.client.UsersApiClient
import okhttp3.OkHttpClient

@Singleton
class NewsletterSubscriptionsServer @Inject constructor(
        httpClient: OkHttpClient,
        config: Config,
        appManager: AppManager
) : UsersApiClient<NewsletterSubscriptionApi>(NewsletterSubscriptionApi::class.java, httpClient, config) {

    /**
     * Read once at construction, so this singleton keeps that URL for its whole life.
     */
    val baseUrl: String = appManager.ratingInfo.baseUrl

    override fun getInterceptors(): List<retrofit2.Converter.Factory> = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())
}
