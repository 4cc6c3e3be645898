/*
 * Declares Retrofit GETs for a video's or a live's upfront token that carry the customer name.
 * Each returns the raw body wrapped in Response, so the caller can read the status code and the
 * body.
 */
package app.upfront

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Upfront token requests of DefaultDrmServer, under the customer's name.
 */
interface CustomerUpfrontTokenApi {
    @GET("customers/{customer}/platforms/{platformCode}/services/{serviceCode}/users/{uid}/videos/{videoId}/upfront-token")
    fun getUpfrontTokenForVideo(
        @Path("customer") customerName: String,
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("uid") uid: String,
        @Path("videoId") videoId: String
    ): Single<Response<ResponseBody>>

    /**
     * This path matches the video call except for the lives segment and the liveId.
     */
    @GET("customers/{customer}/platforms/{platformCode}/services/{serviceCode}/users/{uid}/lives/{liveId}/upfront-token")
    fun getUpfrontTokenForLive(
        @Path("customer") customerName: String,
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("uid") uid: String,
        @Path("liveId") liveId: String
    ): Single<Response<ResponseBody>>
}
