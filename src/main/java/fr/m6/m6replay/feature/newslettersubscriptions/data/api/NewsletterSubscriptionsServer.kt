/*
 * Builds the newsletter subscriptions API client on the users client base from the injected
 * OkHttpClient and Config. It also holds the platform code that the repository sends with each
 * request.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.api

import api.NewsletterSubscriptionApi
import config.Config
import javax.inject.Inject
import javax.inject.Singleton
import app.policy.DeviceConfig
import api.client.UsersApiClient
import okhttp3.OkHttpClient

@Singleton
class NewsletterSubscriptionsServer @Inject constructor(
        httpClient: OkHttpClient,
        config: Config,
        appManager: DeviceConfig
) : UsersApiClient<NewsletterSubscriptionApi>(NewsletterSubscriptionApi::class.java, httpClient, config) {

    /**
     * Read once at construction, so this singleton keeps that platform code for its whole life.
     */
    val platformCode: String = appManager.ratingInfo.platformCode

    /**
     * Each read of this property builds a new list holding a default Moshi converter factory.
     */
    override val interceptors: List<retrofit2.Converter.Factory>
        get() = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())
}
