/*
 * Talks to the heartbeat server over Retrofit. The service is built lazily from the configured
 * base URL, the injected OkHttpClient and a Moshi converter. The same Moshi instance both converts
 * responses and decodes error bodies. The throwError extension turns any unsuccessful or empty
 * response into a HeartbeatException.
 */
package com.obnomex.feature.player.data.heartbeat.remote

import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatError
import fr.m6.m6replay.feature.layout.model.HeartbeatException
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.OkHttpClient
import com.obnomex.feature.player.domain.config.PlayerConfig
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class HeartbeatServer @Inject constructor(
    @PlatformCode private val platformCode: String,
    @CustomerName private val customerName: String,
    okHttpClient: OkHttpClient,
    private val config: PlayerConfig
) {

    /**
     * Built on first access, so config.heartbeatServerUrl is read then rather than when the object
     * is constructed.
     */
    private val apiService by lazy {
        val retrofitApi = Retrofit.Builder()
            .baseUrl(config.heartbeatServerUrl)
            .client(okHttpClient)
            .addConverterFactory(
                MoshiConverterFactory.create(errorJsonConverter)
            )
            .build()
        retrofitApi.create(HeartbeatService::class.java)
    }

    private val errorJsonConverter by lazy {
        Moshi.Builder().build()
    }

    // Returns the body of a successful response, otherwise throws with the parsed error body, if any.
    private fun <T> Response<T>.throwError(): T {
        // A successful response whose body is null, such as an empty 204, falls through to the
        // throw below.
        if (isSuccessful && body() != null) return body()!!
        val heartbeatError = errorBody()?.run {
            errorJsonConverter.adapter(HeartbeatError::class.java).fromJson(source())
        }

        throw HeartbeatException(heartbeatError)
    }
}
