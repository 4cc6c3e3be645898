/*
 * Declares an update use case over the newsletter subscriptions server and the user service, both
 * kept as private properties.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase

import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import user.UserService
import usecase.UpdateUseCase

class UpdateNewsletterSubscriptionsUseCase(
    private val server: NewsletterSubscriptionsServer,
    private val userManager: UserService
): UpdateUseCase {
}
