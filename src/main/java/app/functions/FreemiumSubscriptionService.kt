/*
 * Declares a Retrofit GET for a user's freemium subscriptions on a platform. The call is tagged
 * with the AuthenticationRequest and returns the raw response in a Single.
 */
package app.functions

import io.reactivex.Single
import app.auth3.AuthenticationRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

interface FreemiumSubscriptionService {
    @GET("platforms/{platform}/users/{uid}/freemiumsubscriptions")
    fun getSubscriptions(
        @Tag authenticationRequest: AuthenticationRequest,
        @Path("platform") platform: String,
        @Path("uid") uid: String
    ): Single<Response<ResponseBody>>
}
