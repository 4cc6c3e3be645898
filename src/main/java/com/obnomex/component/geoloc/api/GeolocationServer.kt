/*
 * Builds the Retrofit-backed GeolocationService that GetGeolocationUseCase calls for geolocation
 * requests; its factory creates one instance in the root scope.
 */
package com.obnomex.component.geoloc.api

import fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient

import com.obnomex.component.geoloc.GeolocationService

import config.Config

import com.squareup.moshi.Moshi

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import javax.inject.Inject
import javax.inject.Singleton

import network.BaseUrls

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import io.reactivex.schedulers.Schedulers

/**
 * Requests go through the bootstrap-qualified OkHttpClient. The RxJava2 adapter created with
 * Schedulers.io() subscribes each returned call on the io scheduler, so callers need not add
 * subscribeOn themselves.
 */
@Singleton
class GeolocationServer @Inject constructor(
    @BootstrapOkHttpClient okHttpClient: OkHttpClient,
    config: Config
) {
    /**
     * The base URL comes from the geoblockingBaseUrl config key, and a fresh Moshi instance
     * converts responses. This is built once per GeolocationServer.
     */
    val service: GeolocationService = Retrofit.Builder()
        .baseUrl(BaseUrls.toBaseUrl(config.get("geoblockingBaseUrl")))
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(GeolocationService::class.java)
}
