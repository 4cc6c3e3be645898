/*
 * Implements the newsletter subscription repository contract over the server's API, reading and
 * updating the signed-in user's subscriptions with the server's platform code. Both calls look up
 * the account id first and fail with NotAuthenticatedException when it is absent. An update also
 * reports each entry to the tagging plan: notifySecondary when the returned Completable is
 * subscribed, and notifyPrimary after the request completes.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.data.repository

import analytics.NewsletterTaggingPlan
import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscriptions
import fr.m6.m6replay.feature.newslettersubscriptions.domain.exception.NotAuthenticatedException
import javax.inject.Inject
import app.newsletter2.NewsletterSubscriptionRepository
import fr.m6.m6replay.user.UserManager2

/**
 * Implementation of the contract with Newsletter Service API
 */
class NewsletterRepositoryImpl @Inject constructor(
    private val server: NewsletterSubscriptionsServer,
    private val userManager: UserManager2,
    private val newsletterTaggingPlan: NewsletterTaggingPlan
) : NewsletterSubscriptionRepository {

    /**
     * Without a signed-in user id no request is made, and NotAuthenticatedException goes to
     * Single.error instead.
     */
    override fun getSubscriptions(): io.reactivex.Single<List<NewsletterSubscription>> {
        // A null account and an account with a null id both count as signed out. The id is read
        // when this method is called, not on subscribe, so a Single held across sign-out keeps the
        // old id.
        val userId = userManager.getAccount()?.id
        return if (userId == null) {
            io.reactivex.Single.error(NotAuthenticatedException())
        } else {
            // map drops the wrapper and returns only its newsletters list.
            server.api.getSubscriptions(
                platformCode = server.platformCode,
                userId = userId
            ).map { it.newsletters }
        }
    }

    override fun updateSubscriptions(newsletters: List<NewsletterSubscription>): io.reactivex.Completable {
        // An empty list returns io.reactivex.Completable.complete() before the user is looked up. It sends no request and
        // notifies nothing, even when signed out.
        return if (newsletters.isEmpty()) {
            io.reactivex.Completable.complete()
        } else {
            val userId = userManager.getAccount()?.id
            if (userId == null) {
                io.reactivex.Completable.error(NotAuthenticatedException())
            } else {
                // Wrapping the list makes the request body an object with a newsletters key, the
                // same shape the read call returns.
                val newsletterSubscriptions = NewsletterSubscriptions(newsletters)
                server.api.putSubscriptions(
                    platformCode = server.platformCode,
                    userId = userId,
                    newsletters = newsletterSubscriptions
                )
                    .run {
                        // Runs only on success, so a failed request sends no notifyPrimary;
                        // inverted == true turns a null flag into false.
                        doOnComplete {
                            newsletters.forEach {
                                newsletterTaggingPlan.notifyPrimary(
                                    it.subscribed,
                                    it.inverted == true,
                                    it.code.name
                                )
                            }
                        }
                    }.run {
                        // notifySecondary gets the same three values per entry as notifyPrimary.
                        doOnSubscribe {
                            // This outer doOnSubscribe fires at subscription, before the request
                            // and before any notifyPrimary, and again on each resubscribe, whether
                            // or not the update succeeds.
                            newsletters.forEach {
                                newsletterTaggingPlan.notifySecondary(
                                    it.subscribed,
                                    it.inverted == true,
                                    it.code.name
                                )
                            }
                        }
                    }
            }
        }
    }
}
