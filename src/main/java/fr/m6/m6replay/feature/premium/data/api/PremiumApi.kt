/*
 * Retrofit interface for the premium backend, with every path scoped by customer and platform. The
 * calls that carry a user id segment are the ones marked JwtAuthentication; the two offer listings
 * have neither. Each call emits the raw Retrofit Response, so an HTTP error status reaches callers
 * as a response to inspect rather than as a Single error.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.feature.authentication.jwt.JwtAuthentication
import com.obnomex.feature.premium.data.subscription.model.Accesses
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PremiumApi {
    /**
     * Posts a store receipt as a form field for one user and store; the reply is a list of
     * subscriptions.
     */
    @JwtAuthentication
    @FormUrlEncoded
    @POST("customers/{customer}/platforms/{platform}/users/{uid}/stores/{storeCode}/check")
    fun check(
        @Path("customer") partner: String,
        @Path("platform") platform: String,
        @Path("uid") ssoUid: String,
        @Path("storeCode") storeCode: String,
        @Field("receipt") receipt: String
    ): Single<Response<List<Subscription>>>

    /**
     * Same path shape as check, but also sends the product id, locale and offer variant id as form
     * fields.
     */
    @JwtAuthentication
    @FormUrlEncoded
    @POST("customers/{customer}/platforms/{platform}/users/{uid}/stores/{storeCode}/prepareAndCheck")
    fun prepareAndCheck(
        @Path("customer") partner: String,
        @Path("platform") platform: String,
        @Path("uid") ssoUid: String,
        @Path("storeCode") storeCode: String,
        @Field("receipt") receipt: String,
        @Field("product_id") productId: String,
        @Field("locale") locale: String,
        @Field("offer_variant_id") offerVariantId: String): Single<Response<List<Subscription>>>

    /**
     * Fetches the user's access information and needs the JWT, like the other per-user calls.
     */
    @JwtAuthentication
    @GET("customers/{customer}/platforms/{platform}/users/{uid}/access")
    fun getAccesses(
        @Path("customer") partner: String,
        @Path("platform") platform: String,
        @Path("uid") ssoUid: String
    ): Single<Response<Accesses>>

    /**
     * Lists the platform's offers with no user id and no JWT.
     */
    @GET("customers/{customer}/platforms/{platform}/offers")
    fun getOffers(
        @Path("customer") partner: String,
        @Path("platform") platform: String
    ): Single<Response<List<Offer>>>

    /**
     * Same path as getOffers, with the product codes sent as one products query value, so a list
     * of codes must already be joined into this string.
     */
    @GET("customers/{customer}/platforms/{platform}/offers")
    fun getOffersWithProducts(
        @Path("customer") partner: String,
        @Path("platform") platform: String,
        @Query("products") productsCodes: String
    ): Single<Response<List<Offer>>>

    /**
     * Returns the subscriptions wrapped in UserSubscriptions rather than as a plain list.
     */
    @JwtAuthentication
    @GET("customers/{customer}/platforms/{platform}/users/{uid}/subscriptions")
    fun getSubscriptions(
        @Path("customer") partner: String,
        @Path("platform") platform: String,
        @Path("uid") ssoUid: String
    ): Single<Response<UserSubscriptions>>

    /**
     * Sends the same form fields as prepareAndCheck but posts to the restore path.
     */
    @JwtAuthentication
    @FormUrlEncoded
    @POST("customers/{customer}/platforms/{platform}/users/{uid}/stores/{storeCode}/restore")
    fun restore(
        @Path("customer") partner: String,
        @Path("platform") platform: String,
        @Path("uid") ssoUid: String,
        @Path("storeCode") storeCode: String,
        @Field("receipt") receipt: String,
        @Field("product_id") productId: String,
        @Field("locale") locale: String,
        @Field("offer_variant_id") offerVariantId: String): Single<Response<List<Subscription>>>
}
