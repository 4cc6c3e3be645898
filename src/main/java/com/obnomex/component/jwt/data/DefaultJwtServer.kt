/*
 * Fetches a token for the injected platform code and turns every outcome into a JwtResult. One
 * Moshi instance serves both the service's converter and error-body parsing, so both use the same
 * adapters. fetchToken returns the body's token on success, otherwise an error parsed from the
 * error body or built from the HTTP status.
 */
package com.obnomex.component.jwt.data

import com.obnomex.component.jwt.data.api.JwtService
import com.obnomex.component.jwt.data.model.JwtResult
import com.obnomex.component.jwt.domain.JwtServer
import com.obnomex.component.jwt.domain.model.JwtConfig
import com.obnomex.utils.coroutines.CoroutineDispatchers
import com.obnomex.utils.json.adapters.InstantUnixTimestampJsonAdapter
import com.obnomex.utils.network.annotation.JwtOkHttpClient
import com.obnomex.utils.network.coroutines.CoroutineCallAdapterFactory
import com.obnomex.utils.platform.inject.PlatformCode
import com.obnomex.utils.text.toUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import javax.inject.Inject
import kotlin.io.use
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class DefaultJwtServer @Inject constructor(
    @JwtOkHttpClient httpClient: OkHttpClient,
    jwtConfig: JwtConfig,
    @PlatformCode private val platformCode: String
) : JwtServer {

    private val moshi = Moshi.Builder()
        .add(JwtJsonAdapter.factory())
        .add(InstantUnixTimestampJsonAdapter())
        .build()

    private val jwtService: JwtService = Retrofit.Builder()
        .baseUrl(jwtConfig.baseUrl.toUrl())
        .client(httpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create(CoroutineDispatchers.IO.dispatcher))
        .build()
        .create(JwtService::class.java)

    override suspend fun fetchToken(): JwtResult =
        try {
            val response = jwtService.getToken(platformCode)

            // The token counts only when the status is successful, so a token in a failed response
            // falls through to the error path.
            response.body()?.token?.takeIf { response.isSuccessful } ?: run {
                // A missing error body, or one that reads as JSON null, falls back to an error
                // holding just the status code.
                response.errorBody()?.source()?.use { source -> moshi.adapter<JwtResult.Error>().fromJson(source) }
                    ?: JwtResult.Error(cause = null, code = response.raw().code)
            }
        } catch (exception: Exception) {
            // Any thrown failure, including a malformed error body, becomes an error with no
            // status code.
            JwtResult.Error(cause = exception.message, code = null)
        }
}
