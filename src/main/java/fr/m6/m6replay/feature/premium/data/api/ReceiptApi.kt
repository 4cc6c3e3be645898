/*
 * Declares the Retrofit form POST that submits a store receipt for one user on one platform,
 * returning the raw body for the caller to parse.
 */
package fr.m6.m6replay.feature.premium.data.api

import fr.m6.m6replay.feature.authentication.AuthenticationTag

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface ReceiptApi {
    @FormUrlEncoded
    @POST(
        "platforms/{platform}/users/{uid}/stores/{storeCode}/receiptCheck"
    )
    /**
     * The AuthenticationTag is attached to the OkHttp request rather than sent, and restore goes
     * out as an integer form field.
     */
    fun checkReceipt(
        @Tag
        authenticationTag: AuthenticationTag,
        @Path("platform")
        platform: String,
        @Path("uid")
        prefixedUid: String,
        @Path("storeCode")
        storeCode: String,
        @Field("receiptData")
        receiptData: String,
        @Field("restore")
        restore: Int
    ): Single<Response<ResponseBody>>
}
