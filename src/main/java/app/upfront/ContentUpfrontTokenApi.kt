/*
 * Declares a Retrofit GET that asks for a layout content's upfront token and returns the raw
 * response body in an RxJava Single.
 */
package app.upfront

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Upfront token request for a layout content, described by its DrmConfig.
 */
interface ContentUpfrontTokenApi {
    /**
     * The content type is a path segment here, unlike the fixed videos and lives segments. The
     * offline flag goes in the query string, for example offline=true.
     */
    @GET("customers/{customer}/platforms/{platform}/services/{serviceCode}/users/{uid}/{contentType}/{contentId}/upfront-token")
    fun getUpfrontTokenForContent(
        @Path("customer") customerCode: String,
        @Path("platform") platform: String,
        @Path("serviceCode") serviceCode: String,
        @Path("uid") uid: String,
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String,
        @Query("offline") offline: Boolean
    ): Single<Response<ResponseBody>>
}
