/*
 * Declares a Retrofit form-encoded POST that sends the receiptData and integer restore fields to a
 * user's receiptCheck path for one store code. The AuthenticationRequest is attached as a request
 * tag, and the raw response comes back in a Single.
 */
package app.functions

import io.reactivex.Single
import app.auth3.AuthenticationRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface ReceiptCheckService {
    @FormUrlEncoded
    @POST("platforms/{platform}/users/{uid}/stores/{storeCode}/receiptCheck")
    fun receiptCheck(
        @Tag authenticationRequest: AuthenticationRequest,
        @Path("platform") platform: String,
        @Path("uid") uid: String,
        @Path("storeCode") storeCode: String,
        @Field("receiptData") receiptData: String,
        @Field("restore") restore: Int
    ): Single<Response<ResponseBody>>
}
