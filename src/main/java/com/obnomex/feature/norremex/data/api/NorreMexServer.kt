/*
 * The class is a singleton, so the Retrofit client for NorreMexApi is built once and shared,
 * reusing the injected OkHttpClient and taking its base URL from configuration.
 */
package com.obnomex.feature.norremex.data.api

import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import api.NorreMexApi
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.utils.platform.inject.PlatformCode
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import utils.toBaseUrl

@Singleton
class NorreMexServer @Inject constructor(
    @PlatformCode val platformCode: String,
    httpClient: OkHttpClient,
    config: Config
) {

    /**
     * The base URL comes from the config entry "usersBaseUrl" passed through toBaseUrl; Moshi
     * parses bodies, and Rx calls subscribe on the io scheduler unless told otherwise.
     */
    val api = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(toBaseUrl(ConfigImpl.getString("usersBaseUrl", config.getData())))
        .addConverterFactory(MoshiConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(NorreMexApi::class.java)
}
