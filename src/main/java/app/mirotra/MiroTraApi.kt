/*
 * Retrofit interface for the coupon service. A GET checks a coupon for a platform, and a
 * form-encoded POST redeems it for a customer, platform and user. Each call returns a single-value
 * Rx stream.
 */
package app.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraResponse
import io.reactivex.Single
import monitoring.Monitored
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MiroTraApi {
    @Monitored
    @GET("premium/platforms/{platformCode}/coupon/{couponCode}/expose")
    fun exposeCoupon(
        @Path("platformCode") platformCode: String,
        @Path("couponCode") couponCode: String,
    ): Single<MiroTraResponse>

    @Monitored
    @FormUrlEncoded
    @POST("customers/{customerCode}/platforms/{platformCode}/users/{uid}/coupons")
    fun redeemCoupon(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("uid") userId: String,
        @Field("code") couponCode: String,
    ): Single<String>
}
