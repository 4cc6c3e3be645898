package api.subscription

import fr.m6.m6replay.feature.bookmark.api.BodyAddBookmark
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ProgramSubscriptionApi {

    @pc.a_2
    @DELETE("platforms/{platformCode}/users/{uid}/programsubscriptions/{programId}")
    fun deleteSubscription(@Path("platformCode") platformCode: String,
                           @Path("uid") uid: String,
                           @Path("programId") programId: String): io.reactivex.Completable

    /**
     * The subscribed program goes in the body, while delete names it in the path.
     */
    @pc.a_2
    @POST("platforms/{platformCode}/users/{uid}/programsubscriptions")
    fun addSubscription(@Path("platformCode") platformCode: String,
                        @Path("uid") uid: String,
                        @Body bookmark: BodyAddBookmark): io.reactivex.Completable
}
