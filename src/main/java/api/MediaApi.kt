/*
 * Declares Retrofit endpoints that fetch a video or a program for a given platform and service;
 * each returns the raw response body inside a single-value RxJava stream.
 */
package api

import io.reactivex.Single
import app.auth3.AuthenticationRequest
import retrofit2.Response
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface MediaApi {
    @GET("platforms/{platformCode}/services/{serviceCode}/videos/{mediaId}")
    fun getVideo(
        @Tag authenticationRequest: AuthenticationRequest?,
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("mediaId") mediaId: String,
        @Query("csa") csa: String,
        @Query("with") with: String
    ): Single<Response<ResponseBody>>

    @GET("platforms/{platformCode}/services/{serviceCode}/programs/{programId}")
    fun getProgram(
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("programId") programId: Long,
        @Query("with") with: String
    ): Single<Response<ResponseBody>>
}
