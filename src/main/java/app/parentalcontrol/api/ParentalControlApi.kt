/*
 * Retrofit interface for a user's parental restriction under a platform, with both calls marked
 * @Authenticated. checkParentalCode posts a CheckCodeRequestBody and yields the raw Response,
 * which leaves status handling to the caller. getParentalRestriction yields the parsed
 * ParentalRestriction body directly.
 */
package app.parentalcontrol.api

import io.reactivex.Single
import fr.m6.m6replay.feature.parentalcontrol.data.model.CheckCodeRequestBody
import fr.m6.m6replay.feature.parentalcontrol.data.model.ParentalRestriction
import headers.Authenticated
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ParentalControlApi {

    @Authenticated
    @POST("platforms/{platformCode}/users/{uid}/parentalRestriction/checkCode")
    fun checkParentalCode(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?,
        @Body body: CheckCodeRequestBody?
    ): Single<Response<ResponseBody?>?>

    @Authenticated
    @GET("platforms/{platformCode}/users/{uid}/parentalRestriction")
    fun getParentalRestriction(
        @Path("platformCode") platformCode: String?,
        @Path("uid") profileUid: String?
    ): Single<ParentalRestriction?>
}
