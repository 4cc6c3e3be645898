/*
 * Declares Retrofit GETs for video and live upfront tokens. Their paths start at the platform
 * segment and have no customer segment, and each returns the raw Response body in a Single.
 */
package app.upfront

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Upfront token requests of LegacyDrmServer, which sends no customer name.
 */
interface PlatformUpfrontTokenApi {
    /**
     * This path is the customer video path with the leading customers/{customer} segment dropped.
     */
    @GET("platforms/{platformCode}/services/{serviceCode}/users/{uid}/videos/{videoId}/upfront-token")
    fun getPlatformVideoToken(
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("uid") uid: String,
        @Path("videoId") videoId: String
    ): Single<Response<ResponseBody>>

    /**
     * The live version of the call, with lives and liveId in place of videos and videoId.
     */
    @GET("platforms/{platformCode}/services/{serviceCode}/users/{uid}/lives/{liveId}/upfront-token")
    fun getPlatformLiveToken(
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("uid") uid: String,
        @Path("liveId") liveId: String
    ): Single<Response<ResponseBody>>
}
