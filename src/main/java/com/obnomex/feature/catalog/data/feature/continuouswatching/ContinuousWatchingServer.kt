/*
 * Builds a Retrofit client for the continuous-watching API once, at construction, and exposes it
 * as service. Requests go through the injected OkHttpClient, Moshi converts the bodies, and the
 * RxJava 3 adapter subscribes each call on the IO scheduler.
 */
package com.obnomex.feature.catalog.data.feature.continuouswatching

import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode

import continuouswatching.ContinuousWatchingApi

import config.Config

import continuouswatching.ContinuousWatchingRepository

import javax.inject.Inject

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import utils.toBaseUrl

class ContinuousWatchingServer @Inject constructor(
    @PlatformCode val platformCode: String,
    @CustomerName val customerName: String,
    okHttpClient: OkHttpClient,
    config: Config
) : ContinuousWatchingRepository {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so a bad config value makes
     * construction throw.
     */
    val service: ContinuousWatchingApi = Retrofit.Builder()
        .baseUrl(toBaseUrl(config.get("continuousWatchingBaseUrl")))
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ContinuousWatchingApi::class.java)
}
