/*
 * Holds one Retrofit client for the parental-control API, built from the injected OkHttpClient and
 * the "parentalControlBaseUrl" configuration value.
 */
package com.obnomex.feature.parentalcontrol.data.api

import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import javax.inject.Inject
import javax.inject.Singleton
import utils.toBaseUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.Moshi.Builder as MoshiBuilder
import retrofit2.Retrofit
import app.parentalcontrol.api.ParentalControlApi
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class ParentalControlServer @Inject constructor(
    okHttpClient: OkHttpClient,
    @PlatformCode val platformCode: String,
    @CustomerName val customerName: String,
    config: Config
) {
    /**
     * Built once, when the constructor runs. toBaseUrl turns the configured value into the base
     * URL, Moshi converts the bodies, and the RxJava 3 adapter subscribes calls on the io
     * scheduler, so callers do not choose a thread. config must be a ConfigImpl, or the cast
     * throws.
     */
    val api: ParentalControlApi = Retrofit.Builder()
        .baseUrl(toBaseUrl(ConfigImpl.readString("parentalControlBaseUrl", (config as ConfigImpl).getValues())))
        .apply { callFactory(okHttpClient) }
        .addConverterFactory(MoshiConverterFactory.create(MoshiBuilder().build()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ParentalControlApi::class.java)
}
