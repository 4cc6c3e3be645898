/*
 * Retrofit service that fetches the csas resource for a platform code and a service code, which
 * fill the path segments. It returns the raw HTTP response.
 */
package app.rating

import io.reactivex.Single
import network.ServiceCall
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CsasService {

    @ServiceCall
    @GET("platforms/{platformCode}/services/{serviceCode}/csas")
    fun fetchCsas(
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String
    ): Single<Response<ResponseBody>>
}
