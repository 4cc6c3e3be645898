package com.obnomex.component.config.data.customizer

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.utils.platform.inject.ApplaunchName
import com.obnomex.utils.platform.inject.PlatformCode

import config.Config

import customizerapi.CustomizerApi

import customizersource.CustomizerDataSource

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
class CustomizerRemoteDataSource @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    @PlatformCode val platformCode: String,
    @ApplaunchName val appLaunchName: String
) : CustomizerDataSource {

    val api: CustomizerApi

    init {
        // customizerBaseUrl must be present when this is constructed. Otherwise findString throws
        // and no instance is created.
        val customizerHost =
            ConfigImpl.findString(
                "customizerBaseUrl",
                configMap = (config as ConfigImpl).configMap
            )
        api = w0_2().run {
            val moshi = i0_2(f0_2())
            c(k_2.N(customizerHost))
            b = httpClient
            b(uk0.a_2.d(moshi))
            a(j_2.b(e_2.c))
            d()
        }.b(CustomizerApi::class.java)
    }
}
