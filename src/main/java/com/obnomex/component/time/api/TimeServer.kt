package com.obnomex.component.time.api

import config.Config
import fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient
import okhttp3.OkHttpClient
import od.TimeApi
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimeServer @Inject constructor(
    @BootstrapOkHttpClient okHttpClient: OkHttpClient,
    private val config: Config,
) {

    /**
     * The Retrofit service is built on the first read of value, not at injection, so
     * the "cloudTimeUrl" config value is read only then.
     */
    val serviceLazy: Lazy<TimeApi> = lazy {
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(config.getString("cloudTimeUrl"))
            .build()
            .create(TimeApi::class.java)
    }
}
