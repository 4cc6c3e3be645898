/*
 * Declares a Retrofit GET for a platform and service's rating classifications, returning the raw
 * response in a Single, marked with the PermanentCache annotation.
 */
package fr.m6.m6replay.component.contentrating.data.api

import tracking2.TrackEvent as PermanentCache

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentRatingApi {

    @PermanentCache
    @GET("platforms/{platformCode}/services/{serviceCode}/csas")
    fun getRatingClassifications(
        @Path("platformCode") platformCode: String,
        @Path("serviceCode") serviceCode: String
    ): Single<Response<ResponseBody>>
}
