/*
 * API client for TimeService, held as a singleton, that talks through the bootstrap OkHttpClient
 * and decodes JSON with Moshi.
 */
package fr.m6.m6replay.feature.time.api

import api.client.ApiClient

import com.squareup.moshi.Moshi

import config.Config

import fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

import time.TimeService

@Singleton
class TimeServer @Inject constructor(
    @BootstrapOkHttpClient okHttpClient: OkHttpClient,
    private val config: Config
) : ApiClient<TimeService>(
    TimeService::class.java,
    okHttpClient
) {

    private val parser: Moshi by lazy { Moshi.Builder().build() }

    /**
     * This list carries converter factories, not interceptors; the Moshi instance behind them is
     * built once, on first read.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser))

    /**
     * Read from config each time the getter runs rather than stored.
     */
    override val baseUrl: String
        get() = config.getString("cloudTimeUrl")
}
