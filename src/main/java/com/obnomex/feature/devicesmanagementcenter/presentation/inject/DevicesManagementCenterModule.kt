/*
 * Supplies a Retrofit-backed DevicesApi for injection. DevicesApiProvider holds the injected
 * OkHttpClient and Config. Each call to get reads the devicesBaseUrl value, builds a new Retrofit
 * with the RxJava3 call adapter and the default converter, and creates the DevicesApi
 * implementation from it.
 */
package com.obnomex.feature.devicesmanagementcenter.presentation.inject

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.devicesmanagementcenter.data.api.DevicesApi
import converter.DefaultConverterFactory
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serialization.SerializationFormat

class DevicesManagementCenterModule {

    class DevicesApiProvider @Inject constructor(
        private val okHttpClient: OkHttpClient,
        private val config: Config
    ) : Provider<DevicesApi> {

        override fun get(): DevicesApi {
            // The cast requires the injected Config to be a ConfigImpl; any other implementation
            // throws ClassCastException here. toHttpUrl below throws IllegalArgumentException if
            // the value is not a valid http or https URL.
            val baseUrl = ConfigImpl.getString("devicesBaseUrl", (config as ConfigImpl).values)
            val callAdapterFactory = RxJava3CallAdapterFactory.create()
            return Retrofit.Builder()
                .baseUrl(baseUrl.toHttpUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(DefaultConverterFactory.create(SerializationFormat.DEFAULT))
                .build()
                .create(DevicesApi::class.java)
        }
    }
}
