/*
 * Holds a single Retrofit client for the content rating API, built once at construction against
 * the middlewareBaseUrl config value, and a mutable slot for a content rating list.
 */
package com.obnomex.component.contentrating.data.api

import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import utils.toBaseUrl

@Singleton
class ContentRatingServer @Inject constructor(
    okHttpClient: OkHttpClient,
    config: Config,
    @PlatformCode val platformCode: String,
    @CustomerParameter val customerParameter: String
) {

    val api = Retrofit
        .Builder()
        .baseUrl(
            ConfigImpl.getValue("middlewareBaseUrl", (config as ConfigImpl).getValues()).toBaseUrl()
        )
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ContentRatingAPI::class.java)

    var contentRatings: List<ContentRating>? = null
}
