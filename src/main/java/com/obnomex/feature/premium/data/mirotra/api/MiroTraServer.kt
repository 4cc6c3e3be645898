/*
 * Holds what the MiroTra API client needs: the HTTP client, config, and the platform and customer
 * identifiers. It also turns Retrofit HTTP failures into domain exceptions. Moshi and Retrofit are
 * built lazily on first access, and the server passes itself to its Retrofit provider.
 */
package com.obnomex.feature.premium.data.mirotra.api

import config.Config
import com.obnomex.feature.premium.domain.mirotra.model.MiroTraApiError
import com.obnomex.feature.premium.domain.mirotra.model.MiroTraApiErrorException
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import javax.inject.Inject
import json.MoshiProvider
import network.RetrofitProvider
import okhttp3.OkHttpClient
import retrofit2.HttpException

class MiroTraServer @Inject constructor(
    okHttpClient: OkHttpClient,
    config: Config,
    @PlatformCode val platformCode: String,
    @CustomerName val customerName: String
) {
    /**
     * Created on first use, which for error mapping is the first time mapError parses an error
     * body.
     */
    private val moshi: Moshi by lazy(MoshiProvider(15))

    private val retrofit by lazy(RetrofitProvider(okHttpClient, config, this, 8))

    companion object {
        // Wraps HTTP errors, attaching the API error parsed from the error body when possible.
        @JvmStatic
        fun mapError(server: MiroTraServer, throwable: Throwable): Throwable {
            return if (throwable is HttpException) {
                MiroTraApiErrorException(
                    throwable.code(),
                    throwable.response()?.errorBody()?.let { errorBody ->
                        try {
                            val adapter = server.moshi.adapter(MiroTraApiError::class.java)
                            adapter.fromJson(errorBody.source())
                        } catch (e: Exception) {
                            null
                        }
                    }
                )
            } else {
                // Non-HTTP failures, such as I/O errors, are returned as they are.
                throwable
            }
        }
    }
}
