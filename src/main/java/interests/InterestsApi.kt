/*
 * Retrofit declarations for the interests endpoints. They list a root service's interests page by
 * page, read a user's subscribed interest ids, and add or remove one subscription. Every call
 * carries the Authenticated marker, and each path placeholder is filled from the @Path argument of
 * the same name.
 */
package interests

import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import fr.m6.m6replay.feature.interests.data.model.Interest
import headers.Authenticated
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InterestsApi {

    /**
     * offset and limit are sent as query parameters, so paging is controlled by the caller.
     */
    @Authenticated
    @GET(value = "platforms/{platformCode}/services/{rootServiceCode}/interests")
    fun getInterests(
        @Path("platformCode") platformCode: String,
        @Path("rootServiceCode") rootServiceCode: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<Interest>>

    /**
     * Returns only the subscribed ids as Ints, not full Interest objects.
     */
    @Authenticated
    @GET(value = "platforms/{platformCode}/users/{uid}/interestsubscriptions")
    fun getSubscribedInterestIds(@Path("platformCode") platformCode: String,
        @Path("uid") uid: String): Single<List<Int>>

    /**
     * Subscribing posts a BodyAddInterest, while unsubscribing puts the interest id in the path;
     * both complete without a value.
     */
    @Authenticated
    @POST(value = "platforms/{platformCode}/users/{uid}/interestsubscriptions")
    fun subscribe(@Path("platformCode") platformCode: String,
        @Path("uid") uid: String,
        @Body bodyAddInterest: InterestsUsersServer.BodyAddInterest): Completable

    @Authenticated
    @DELETE(value = "platforms/{platformCode}/users/{uid}/interestsubscriptions/{interestId}")
    fun unsubscribe(@Path("platformCode") platformCode: String,
        @Path("uid") uid: String,
        @Path("interestId") interestId: Int): Completable
}
