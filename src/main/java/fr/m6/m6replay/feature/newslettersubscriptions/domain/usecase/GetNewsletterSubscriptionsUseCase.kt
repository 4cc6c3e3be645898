/*
 * Fetches the current user's newsletter subscriptions from the server's API, using the server's
 * API key and the user's id, and maps the response to a list with
 * NewsletterSubscriptionsMappers.toList. The current user is read once, when execute is called,
 * not when the returned Single is subscribed.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase

import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription
import gigya.MissingUserException
import gigya.NewsletterSubscriptionsMappers
import io.reactivex.rxjava3.core.Single
import user.UserService
import fr.m6.m6replay.common.usecase.NoParamSingleUseCase as GetUseCase

class GetNewsletterSubscriptionsUseCase(
    private val server: NewsletterSubscriptionsServer,
    private val userManager: UserService
) : GetUseCase<List<NewsletterSubscription>> {

    override fun execute(): Single<List<NewsletterSubscription>> {
        val user = userManager.currentUser
        var subscriptionsSingle: Single<List<NewsletterSubscription>>? = null
        if (user != null) {
            val uid = user.id
            if (uid != null) {
                subscriptionsSingle = server.api()
                    .getSubscriptions(server.apiKey, uid)
                    .map(NewsletterSubscriptionsMappers::toList)
            }
        }

        // With no current user, or a user without an id, the returned Single fails with
        // MissingUserException and the server is never called.
        return subscriptionsSingle ?: Single.error(MissingUserException())
    }
}
