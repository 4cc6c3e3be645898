/*
 * Declares Retrofit calls that add or delete a user's program subscription on a platform, each
 * carrying the JwtAuthentication annotation and returning a Completable that signals only success
 * or failure.
 */
package fr.m6.m6replay.feature.bookmark.api

import fr.m6.m6replay.feature.authentication.jwt.JwtAuthentication
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface BookmarkApi {

    @JwtAuthentication
    @POST("platforms/{platformCode}/users/{uid}/programsubscriptions")
    fun addSubscription(@Path("platformCode") platform: String, @Path("uid") uid: String, @Body body: BodyAddBookmark): Completable

    /**
     * The program to remove is named in the path, so no body is sent.
     */
    @JwtAuthentication
    @DELETE("platforms/{platformCode}/users/{uid}/programsubscriptions/{programId}")
    fun deleteSubscription(@Path("platformCode") platform: String, @Path("uid") uid: String, @Path("programId") programId: String): Completable
}
