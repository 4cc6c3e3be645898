package app.newsletter2

import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription

/**
 * Interface for interacting with newsletter subscriptions data.
 */
interface NewsletterSubscriptionRepository {
	/**
	 * Retrieves the list of newsletter subscriptions.
	 */
	fun getSubscriptions(): Single<List<NewsletterSubscription>>

	/**
	 * Updates the list of newsletter subscriptions with the specified subscriptions.
	 */
	fun updateSubscriptions(subscriptions: List<NewsletterSubscription>): Completable
}
