/*
 * Retrofit declarations for one user's newsletter subscriptions: the GET reads them as a Single,
 * and the PUT sends a whole NewsletterSubscriptions body and completes without a value.
 */
package api

import fr.m6.m6replay.feature.newslettersubscriptions.data.model.NewsletterSubscriptions
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The users API's newsletter subscriptions of one user, under the app's platform code.
 */
interface NewsletterSubscriptionApi {
    @GET("platforms/{platformCode}/users/{uid}/newsletters")
    fun getSubscriptions(
        @Path("platformCode") platformCode: String,
        @Path("uid") userId: String
    ): Single<NewsletterSubscriptions>

    /**
     * Same path as the read, so a read-then-write uses matching platformCode and uid values.
     */
    @PUT("platforms/{platformCode}/users/{uid}/newsletters")
    fun putSubscriptions(
        @Path("platformCode") platformCode: String,
        @Path("uid") userId: String,
        @Body newsletters: NewsletterSubscriptions
    ): Completable
}
