/*
 * Creates the Retrofit client for the launch configuration service once, while the singleton is
 * being built, and exposes it as api.
 */
package com.obnomex.component.config.data.applaunch

import okhttp3.HttpUrl.Companion.toHttpUrl
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import applaunchapi.AppLaunchApi

import com.obnomex.component.config.domain.applaunch.AppLaunchRemoteDataSource

import fr.m6.m6replay.common.inject.annotation.ApplaunchName


import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient


import com.squareup.moshi.Moshi


@Singleton
class AppLaunchRemoteDataSourceImpl @Inject constructor(
    httpClient: OkHttpClient,
    @ApplaunchName val applaunchName: String
) : AppLaunchRemoteDataSource {

    /**
     * Retrofit is set up with a fixed base URL, the injected OkHttpClient, a default Moshi
     * instance for JSON bodies and an RxJava 3 adapter whose calls subscribe on the io scheduler,
     * so callers do not pick a thread for the network call.
     */
    val api: AppLaunchApi = Retrofit.Builder().run {
        val moshi = Moshi.Builder().build()
        baseUrl("https://applaunch.cdn.example/".toHttpUrl())
        client(httpClient)
        addConverterFactory(MoshiConverterFactory.create(moshi))
        addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        build()
    }.create(AppLaunchApi::class.java)
}
