/*
 * Ties subscription calls to the signed-in account: both methods take the account id from the user
 * manager and fail with NotAuthenticatedException when there is none. Reads pass the server's list
 * through unchanged; writes wrap the list in NewsletterSubscriptions and, after success, send
 * tracking before updating the session.
 */
package com.obnomex.shared.common.feature.newslettersubscriptions.data.repository

import com.obnomex.shared.common.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer
import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscription
import com.obnomex.shared.common.feature.newslettersubscriptions.data.model.NewsletterSubscriptions
import fr.m6.m6replay.feature.newslettersubscriptions.domain.exception.NotAuthenticatedException
import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.user.UserManager2 as UserManager
import com.obnomex.shared.common.feature.newslettersubscriptions.data.repository.NewsletterRepository
import analytics.NewsletterTaggingPlan
import javax.inject.Inject

class NewsletterRepositoryImpl @Inject constructor(val server: NewsletterSubscriptionsServer, val userManager: UserManager, val newsletterTaggingPlan: NewsletterTaggingPlan) : NewsletterRepository {

    override fun getNewsletterSubscriptions(): Single<List<NewsletterSubscription>> {
        // The id is read when this method runs, not when the Single is subscribed, so signing in
        // later does not affect a Single already returned.
        val uid = userManager.getAccount()?.id
        return if (uid != null) server.getNewsletterSubscriptions(uid)
        else Single.error(NotAuthenticatedException())
    }

    override fun postNewsletterSubscriptions(subscriptions: List<NewsletterSubscription>): Completable {
        // An empty list completes at once, before the account check, so a signed-out user saving
        // nothing gets no error and no request is made.
        if (subscriptions.isEmpty()) return Completable.complete()
        val uid = userManager.getAccount()?.id ?: return Completable.error(NotAuthenticatedException())
        // The session is updated and tracking fires only once the server has taken the change, so
        // a failed call leaves the session as it was. Each new subscription repeats both.
        return server.postNewsletterSubscriptions(uid, NewsletterSubscriptions(subscriptions))
            .doOnComplete { newsletterTaggingPlan.sendNewsletterSubscriptionsTracking(subscriptions) }
            .doOnComplete { userManager.updateNewsletterInUserSession(subscriptions) }
    }
}
