/*
 * Toothpick module that makes injection requests for NewsletterSubscriptionRepository receive a
 * NewsletterRepositoryImpl instance.
 */
package app.newsletter

import fr.m6.m6replay.feature.newslettersubscriptions.data.repository.NewsletterRepositoryImpl
import app.newsletter2.NewsletterSubscriptionRepository
import toothpick.config.Module

class NewsletterModule : Module() {
    init {
        bind(NewsletterSubscriptionRepository::class.java)
            .to(NewsletterRepositoryImpl::class.java)
    }
}
