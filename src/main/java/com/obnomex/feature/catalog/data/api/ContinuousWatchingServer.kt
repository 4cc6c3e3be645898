/*
 * Builds the Retrofit client for the continuous-watching API once, in the constructor. The base
 * URL is read from Config under continuousWatchingBaseUrl, calls go through the injected
 * OkHttpClient, and Moshi converts bodies. RxJava 3 adapts each call and subscribes it on the io
 * scheduler. This class only stores the platform and customer strings, and callers such as
 * ContextualRemoveContentViewModel pass them into API calls.
 */
package com.obnomex.feature.catalog.data.api

import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Retrofit
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import config.Config
import continuouswatching.ContinuousWatchingApi
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl

class ContinuousWatchingServer @Inject constructor(
    @PlatformCode val platformCode: String,
    @CustomerName val customerName: String,
    okHttpClient: OkHttpClient,
    config: Config,
) {
    val api: ContinuousWatchingApi

    init {
        val continuousWatchingBaseUrl: String = config.get(PROPERTY_BASE_URL)

        val callAdapterFactories = arrayOf<MoshiConverterFactory>(
            MoshiConverterFactory.create(),
        )

        val client = Retrofit.Builder()
        // toHttpUrl throws IllegalArgumentException on a value that isn't an http or https URL.
        // Retrofit's baseUrl also rejects a URL whose path doesn't end in a slash, so a bad config
        // value makes construction fail.
        client.baseUrl(continuousWatchingBaseUrl.toHttpUrl())
        client.client(okHttpClient)

        // Converters are added in array order, and Retrofit tries them in that order.
        for (i in callAdapterFactories.indices) {
            client.addConverterFactory(callAdapterFactories[i])
        }

        // Because of createWithScheduler(Schedulers.io()), every returned stream already
        // subscribes on io, so callers don't need their own subscribeOn.
        client.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))

        api = client.build().create(
            ContinuousWatchingApi::class.java,
        )
    }

    companion object {
        private const val PROPERTY_BASE_URL = "continuousWatchingBaseUrl"
    }
}
