package app.live

import app.auth3.AuthenticationRequest
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The cast middleware: whether a live channel can be cast, and the cast request for a video. As in
 * MediaApi, the authentication request goes along as the OkHttp request tag.
 */
interface LiveApi {

    /** The live channel of the service; an error answer means the live is not available. */
    @GET("platforms/{platformCode}/apps/{appId}/lives/{channelCode}")
    fun getLiveChannel(
        @Tag authenticationRequest: AuthenticationRequest?,
        @Path("platformCode") platformCode: String,
        @Path("appId") appId: String,
        @Path("channelCode") channelCode: String
    ): Single<Response<ResponseBody>>

    /** Completes when the video may be cast at the given rating. */
    @GET("platforms/{platformCode}/services/{serviceCode}/videos/{mediaId}")
    fun requestCast(
        @Tag authenticationRequest: AuthenticationRequest?,
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String,
        @Path("mediaId") mediaId: String,
        @Query("csa") csa: String,
        @Query("with") with: String
    ): Completable
}
