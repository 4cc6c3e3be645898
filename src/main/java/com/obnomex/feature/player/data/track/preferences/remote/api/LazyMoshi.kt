package com.obnomex.feature.player.data.track.preferences.remote.api

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Creates the Retrofit endpoint T on first read, over the given client, at the base URL that
 * baseUrl gives, with Moshi converting the bodies.
 */
internal inline fun <reified T> lazyMoshi(okHttpClient: OkHttpClient, crossinline baseUrl: () -> String): Lazy<T> = lazy {
    Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(T::class.java)
}
