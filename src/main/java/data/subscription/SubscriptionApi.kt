package data.subscription

import a60.t_2
import fr.m6.m6replay.feature.premium.data.subscription.model.Accesses
import fr.m6.m6replay.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.UserSubscriptions
import m90.x_2
import network.Authenticated
import retrofit2.http.Field
import annotations.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SubscriptionApi {
  @Authenticated
  @GET("customers/{customer}/platforms/{platform}/users/{uid}/subscriptions")
  public fun getUserSubscriptions(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String
  ): t_2<x_2<UserSubscriptions>>

  @Authenticated
  @GET("customers/{customer}/platforms/{platform}/users/{uid}/access")
  public fun getAccesses(
    @Path("customer")
    customer: String,
    @Path("platform")
    platform: String,
    @Path("uid")
    uuid: String
  ): t_2<x_2<Accesses>>

  /**
   * The receipt is sent as a form field in the POST body, not in the path. Returns a single
   * Subscription.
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
  ): t_2<x_2<Subscription>>

  /**
   * Unlike check, this returns a list of subscriptions and also sends the product, locale and
   * offer variant.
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
  ): t_2<x_2<List<Subscription>>>

  /**
   * Takes the same fields as prepareAndCheck and differs only in the "restore" path segment.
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
  ): t_2<x_2<List<Subscription>>>
}
