package app.newsletter2

import a60.a_2
import a60.t_2
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription

/**
 * Interface for interacting with newsletter subscriptions data.
 */
interface NewsletterSubscriptionRepository {
	/**
	 * Retrieves the list of newsletter subscriptions.
	 */
	fun getSubscriptions(): t_2<List<NewsletterSubscription>>

	/**
	 * Updates the list of newsletter subscriptions with the specified subscriptions.
	 */
	fun updateSubscriptions(subscriptions: List<NewsletterSubscription>): a_2
}
