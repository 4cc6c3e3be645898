package fr.m6.m6replay.feature.newslettersubscriptions.data.repository

import analytics.NewsletterTaggingPlan
import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscription
import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscriptions
import fr.m6.m6replay.feature.newslettersubscriptions.domain.exception.NotAuthenticatedException
import javax.inject.Inject
import app.newsletter2.NewsletterSubscriptionRepository
import user.UserManager

/**
 * Implementation of the contract with Newsletter Service API
 */
class NewsletterRepositoryImpl @Inject constructor(
    private val server: NewsletterSubscriptionsServer,
    private val userManager: UserManager,
    private val newsletterTaggingPlan: NewsletterTaggingPlan
) : NewsletterSubscriptionRepository {

    /**
     * Without a signed-in user id no request is made, and NotAuthenticatedException goes to
     * a60.t_2.m instead.
     */
    override fun getSubscriptions(): a60.t_2<List<NewsletterSubscription>> {
        val userId = userManager.user?.id
        return if (userId == null) {
            a60.t_2.m(NotAuthenticatedException())
        } else {
            server.api.getSubscriptions(
                baseUrl = server.baseUrl,
                userId = userId
            ).u { it.newsletters }
        }
    }

    override fun updateSubscriptions(newsletters: List<NewsletterSubscription>): a60.a_2 {
        // An empty list returns i60.h_2.o before the user is looked up. It sends no request and
        // notifies nothing, even when signed out.
        return if (newsletters.isEmpty()) {
            i60.h_2.o
        } else {
            val userId = userManager.user?.id
            if (userId == null) {
                a60.a_2.q(NotAuthenticatedException())
            } else {
                val newsletterSubscriptions = NewsletterSubscriptions(newsletters)
                server.api.putSubscriptions(
                    baseUrl = server.baseUrl,
                    userId = userId,
                    newsletters = newsletterSubscriptions
                )
                    .run {
                        // Each entry counts a null inverted as false and is reported by enum name,
                        // such as MAIN, not by the JSON value main.
                        n {
                            newsletters.forEach {
                                newsletterTaggingPlan.notifyUpdating(
                                    it.subscribed,
                                    it.inverted == true,
                                    it.code.name
                                )
                            }
                        }
                    }.run {
                        // notifySecondary gets the same three values per entry as notifyUpdating.
                        o {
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
