package com.obnomex.component.config.data.applaunch

import applaunchapi.AppLaunchApi

import applaunchsource.AppLaunchRemoteDataSource

import com.obnomex.utils.platform.inject.ApplaunchName

import df0.e_2

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

import qv.k_2

import r10.f0_2
import r10.i0_2

import sk0.w0_2

import tk0.j_2

@Singleton
class AppLaunchRemoteDataSourceImpl @Inject constructor(
    httpClient: OkHttpClient,
    @ApplaunchName val applaunchName: String
) : AppLaunchRemoteDataSource {

    /**
     * The api is built once, when this instance is constructed, from the injected client. Later
     * changes to the client binding do not reach it.
     */
    val api: AppLaunchApi = w0_2().run {
        val moshi = i0_2(f0_2())
        c(k_2.N("https://applaunch.cdn.example/"))
        b = httpClient
        b(uk0.a_2.d(moshi))
        a(j_2.b(e_2.c))
        d()
    }.b(AppLaunchApi::class.java)
}
