package com.obnomex.component.geoloc.api

import com.obnomex.utils.network.annotation.BootstrapOkHttpClient

import com.obnomex.component.geoloc.GeolocationService

import config.Config

import com.squareup.moshi.Moshi

import h90.g_2

import javax.inject.Inject
import javax.inject.Singleton

import network.BaseUrls

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import t60.a_2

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
        .addCallAdapterFactory(g_2.b(a_2.c))
        .build()
        .create(GeolocationService::class.java)
}
