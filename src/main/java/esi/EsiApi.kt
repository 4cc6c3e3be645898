/*
 * Declares two form-encoded Retrofit POST calls that each return the raw Response inside an RxJava
 * Single: expose gives an OrderReceipt and authenticate gives a String, which match the inputs of
 * ExposeFunction and AuthenticateFunction.
 */
package esi

import io.reactivex.Single
import fr.m6.m6replay.feature.esi.data.model.OrderReceipt
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import qualifier.ResponseQualifier

interface EsiApi {
    @POST("customer/{customer}/platforms/{platform}/partner/{partner}/expose")
    @FormUrlEncoded
    fun expose(
        @Path("customer") customer: String,
        @Path("platform") platform: String,
        @Path("partner") partner: String,
        @FieldMap options: Map<String, String>
    ): Single<Response<OrderReceipt>>

    /**
     * Each options entry is sent as a form field, and uid adds a user segment to the path.
     */
    @ResponseQualifier
    @POST("customers/{customer}/platforms/{platform}/partners/{partner}/users/{uid}/authenticate")
    @FormUrlEncoded
    fun authenticate(
        @Path("customer") customer: String,
        @Path("platform") platform: String,
        @Path("partner") partner: String,
        @Path("uid") uid: String,
        @FieldMap options: Map<String, String>
    ): Single<Response<String>>
}
