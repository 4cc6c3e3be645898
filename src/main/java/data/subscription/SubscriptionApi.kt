/*
 * Declares the Retrofit endpoints for user subscriptions, each scoped by customer, platform and
 * user id path segments and marked @Authenticated. Every call returns an RxJava Single wrapping
 * the raw Response, so callers can inspect HTTP status and headers before using the body. Read
 * operations use GET. Store receipt operations are form-encoded POSTs under stores/{storeCode},
 * which send the receipt plus extra product fields where required.
 */
package data.subscription

import io.reactivex.Single
import com.obnomex.feature.premium.data.subscription.model.Accesses
import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import retrofit2.Response
import headers.Authenticated
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SubscriptionApi {
  /**
   * The Kotlin parameter uuid fills the {uid} path placeholder; the same applies to every method
   * here.
   */
  @Authenticated
  @GET("customers/{customer}/platforms/{platform}/users/{uid}/subscriptions")
  public fun getUserSubscriptions(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String
  ): Single<Response<UserSubscriptions>>

  /**
   * This uses the same path prefix as the subscriptions call but ends in access, and returns an
   * Accesses body.
   */
  @Authenticated
  @GET("customers/{customer}/platforms/{platform}/users/{uid}/access")
  public fun getAccesses(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String
  ): Single<Response<Accesses>>

  /**
   * Only the receipt is sent, and a single Subscription comes back, unlike the prepare and restore
   * calls, which return lists.
   */
  @Authenticated
  @FormUrlEncoded
  @POST("customers/{customer}/platforms/{platform}/users/{uid}/stores/{storeCode}/check")
  public fun checkSubscription(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String,
    @Path("storeCode")
    storeCode: String,
    @Field("receipt")
    receipt: String
  ): Single<Response<Subscription>>

  /**
   * Besides the receipt, this sends product_id, locale and offer_variant_id as form fields, and
   * the response body is a list of subscriptions.
   */
  @Authenticated
  @FormUrlEncoded
  @POST("customers/{customer}/platforms/{platform}/users/{uid}/stores/{storeCode}/prepareAndCheck")
  public fun prepareAndCheckSubscription(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String,
    @Path("storeCode")
    storeCode: String,
    @Field("receipt")
    receipt: String,
    @Field("product_id")
    productId: String,
    @Field("locale")
    locale: String,
    @Field("offer_variant_id")
    offerVariantId: String
  ): Single<Response<List<Subscription>>>

  /**
   * This takes the same fields and has the same return type as prepareAndCheckSubscription; only
   * the final path segment differs.
   */
  @Authenticated
  @FormUrlEncoded
  @POST("customers/{customer}/platforms/{platform}/users/{uid}/stores/{storeCode}/restore")
  public fun restoreSubscriptions(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String,
    @Path("storeCode")
    storeCode: String,
    @Field("receipt")
    receipt: String,
    @Field("product_id")
    productId: String,
    @Field("locale")
    locale: String,
    @Field("offer_variant_id")
    offerVariantId: String
  ): Single<Response<List<Subscription>>>
}
