/*
 * Retrofit endpoints that add or remove a user's program subscription on a platform, each
 * returning an RxJava Completable that only signals success or failure. Both requests carry the
 * JwtAuthentication marker annotation.
 */
package api.subscription

import fr.m6.m6replay.feature.bookmark.api.BodyAddBookmark
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ProgramSubscriptionApi {

    @fr.m6.m6replay.feature.authentication.jwt.JwtAuthentication
    @DELETE("platforms/{platformCode}/users/{uid}/programsubscriptions/{programId}")
    fun deleteSubscription(@Path("platformCode") platformCode: String,
                           @Path("uid") uid: String,
                           @Path("programId") programId: String): io.reactivex.Completable

    /**
     * The subscription is created from a BodyAddBookmark request body, while the delete call
     * identifies it by programId in the path.
     */
    @fr.m6.m6replay.feature.authentication.jwt.JwtAuthentication
    @POST("platforms/{platformCode}/users/{uid}/programsubscriptions")
    fun addSubscription(@Path("platformCode") platformCode: String,
                        @Path("uid") uid: String,
                        @Body bookmark: BodyAddBookmark): io.reactivex.Completable
}
