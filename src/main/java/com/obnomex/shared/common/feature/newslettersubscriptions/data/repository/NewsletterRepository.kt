/*
 * Declares the reactive calls for the newsletter subscriptions, which are read as one list and
 * saved as one list.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.repository

import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscription
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Reads and saves the signed-in user's newsletter subscriptions.
 */
interface NewsletterRepository {
    fun getNewsletterSubscriptions(): Single<List<NewsletterSubscription>>

    /**
     * Completes without a value once saved, or signals an error.
     */
    fun postNewsletterSubscriptions(subscriptions: List<NewsletterSubscription>): Completable
}
