/*
 * Declares a Retrofit POST that sends a ConsumeCouponBody to a user's coupons path on a platform.
 * The AuthenticationRequest is attached as a request tag, and the raw response comes back in a
 * Single.
 */
package app.functions

import io.reactivex.Single
import app.auth3.AuthenticationRequest
import fr.m6.m6replay.feature.premium.data.freemium.model.ConsumeCouponBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface ConsumeCouponService {
  @POST("platforms/{platform}/users/{uid}/coupons")
  fun consumeCoupon(
    @Tag authenticationRequest: AuthenticationRequest,
    @Path("platform") platform: String,
    @Path("uid") uid: String,
    @Body body: ConsumeCouponBody,
  ): Single<Response<ResponseBody>>
}
