/*
 * Declares Retrofit endpoints on one path keyed by platform code and user id, with both calls
 * marked Authenticated. The GET reads the NorreMex model as an RxJava Single, and the POST writes
 * a single form field.
 */
package norremex

import headers.Authenticated
import io.reactivex.Single

import com.obnomex.feature.norremex.model.NorreMex

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface  NorreMexService {
    @Authenticated
    @GET("platforms/{platformCode}/users/{uid}/norremex")
    fun getNorreMex(
        @Path("platformCode") platformCode: String,
        @Path("uid") uid: String
    ): Single<NorreMex>

    /**
     * Sends one boolean as the form-encoded field parental_filter. The Completable reports only
     * completion or an error.
     */
    @Authenticated
    @FormUrlEncoded
    @POST("platforms/{platformCode}/users/{uid}/norremex")
    fun updateNorreMex(
        @Path("platformCode") platformCode: String,
        @Path("uid") uid: String,
        @Field("parental_filter") norreMexPassword: Boolean
    ): io.reactivex.Completable
}
