/*
 * Retrofit interface that POSTs a voucher-consume body to a user's coupons endpoint under a given
 * platform.
 */
package fr.m6.m6replay.feature.freemium.data.api

import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.feature.freemium.data.model.ConsumeVoucherBody
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface VoucherApi {

    /**
     * Platform and uid fill the path, and the AuthenticationTag rides on the request as a Retrofit
     * tag; the Single emits the raw Response, so callers read the HTTP status and body themselves.
     */
    @POST("platforms/{platform}/users/{uid}/coupons")
    fun consumeVoucher(
            @Tag authenticationTag: AuthenticationTag,
            @Path("platform") platform: String,
            @Path("uid") uid: String,
            @Body body: ConsumeVoucherBody
    ): Single<Response<ResponseBody>>
}
