/*
 * Declares the authenticated GET that lists a user's freemium subscriptions on a platform,
 * returning the unparsed body.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.feature.authentication.AuthenticationTag

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface SubscriptionApi {
    /**
     * The tag rides on the request for interceptors and adds nothing to the URL.
     */
    @GET("platforms/{platform}/users/{uid}/freemiumsubscriptions")
    fun getSubscriptionPacks(
        @Tag tag: AuthenticationTag,
        @Path("platform") platform: String,
        @Path("uid") uid: String
    ): Single<Response<ResponseBody>>
}
