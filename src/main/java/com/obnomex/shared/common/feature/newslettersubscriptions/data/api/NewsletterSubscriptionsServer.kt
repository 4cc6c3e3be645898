/*
 * Exposes the newsletter subscription calls of the inherited api, passing the device brand's
 * platform code as the first argument of every request. Reads unwrap the response object into its
 * bare list of subscriptions; writes send the whole NewsletterSubscriptions body and report only
 * completion or failure.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.api

import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscription
import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscriptions
import dq0.ResponseConverterFactory
import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import q10.NewsletterSubscriptionsApi
import fr.m6.m6replay.common.api.AbstractServer
import config.Config
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewsletterSubscriptionsServer @Inject constructor(httpClient: OkHttpClient, config: Config, appManager: AppManager) : AbstractServer<NewsletterSubscriptionsApi>(NewsletterSubscriptionsApi::class.java, httpClient, config) {
    /**
     * Read once at construction, so AppManager must already have a device brand when this
     * singleton is built, or construction throws IllegalStateException.
     */
    val baseUrl: String = (appManager.deviceBrand ?: throw IllegalStateException("AppManager not initialized")).platformCode

    override fun getConverterFactories(): List<ResponseConverterFactory> = listOf(ResponseConverterFactory.create())

    fun getNewsletterSubscriptions(uid: String): Single<List<NewsletterSubscription>> =
        api.getNewsletterSubscriptions(baseUrl, uid).map { it.newsletters }

    fun postNewsletterSubscriptions(uid: String, subscriptions: NewsletterSubscriptions): Completable =
        api.updateNewsletterSubscriptions(baseUrl, uid, subscriptions)
}
