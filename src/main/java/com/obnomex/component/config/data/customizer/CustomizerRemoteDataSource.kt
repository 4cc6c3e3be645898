/*
 * Builds the Retrofit client for the customizer service, with a base URL taken from the
 * configuration once, when the singleton is constructed.
 */
package com.obnomex.component.config.data.customizer

import okhttp3.HttpUrl.Companion.toHttpUrl
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import com.obnomex.component.config.domain.ConfigImpl
import fr.m6.m6replay.common.inject.annotation.ApplaunchName
import com.obnomex.utils.platform.inject.PlatformCode

import config.Config

import customizerapi.CustomizerApi

import com.obnomex.component.config.domain.customizer.CustomizerDataSource


import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient


import com.squareup.moshi.Moshi


@Singleton
class CustomizerRemoteDataSource @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    @PlatformCode val platformCode: String,
    @ApplaunchName val appLaunchName: String
) : CustomizerDataSource {

    val api: CustomizerApi

    init {
        // Reading configMap may start a background reload when the config has expired, and it
        // falls back to the local asset map if no remote data is loaded yet. The cast requires the
        // injected Config to be a ConfigImpl, and an absent key throws
        // MissingAppLaunchKeyException out of the constructor.
        val customizerHost =
            ConfigImpl.findString(
                "customizerBaseUrl",
                configMap = (config as ConfigImpl).configMap
            )
        api = Retrofit.Builder().run {
            val moshi = Moshi.Builder().build()
            // toHttpUrl throws IllegalArgumentException for a malformed value, and Retrofit
            // rejects a base URL whose path does not end in a slash.
            baseUrl(customizerHost.toHttpUrl())
            client(httpClient)
            addConverterFactory(MoshiConverterFactory.create(moshi))
            addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            build()
        }.create(CustomizerApi::class.java)
    }
}
