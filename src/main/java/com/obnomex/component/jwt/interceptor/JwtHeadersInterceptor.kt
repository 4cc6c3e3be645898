/*
 * Puts a Bearer JWT in the Authorization header when the config defines a JWT endpoint and either
 * alwaysAddJwt is set or the request asks for one. The token comes from GetOrFetchJwtUseCase, run
 * by blocking the OkHttp thread. A 498 response is closed and the request is sent once more with
 * the header set again, after the server time is made known. A failure while preparing the token
 * falls back to the untouched request.
 */
package com.obnomex.component.jwt.interceptor

import auth.JwtExemption
import auth.JwtRequired
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.state.ConfigStateStore
import com.obnomex.component.time.api.DefaultTimeRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import config.Config
import domain.GetOrFetchJwtUseCase
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import model.Jwt
import com.obnomex.component.jwt.domain.model.JwtConfig
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import retrofit2.Invocation
import io.reactivex.rxjava3.schedulers.Schedulers
import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * Interceptor for adding JWT to a request.
 */
@Instrumented
class JwtHeadersInterceptor @Inject constructor(
    private val config: Config,
    private val jwtConfig: JwtConfig,
    private val timeRepository: TimeRepository,
    private val getOrFetchJwtUseCase: GetOrFetchJwtUseCase
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The JWT is requested by a tag or by an annotation on the service method
        val isJwtRequested = request.tag(JwtExemption::class.java) != null ||
            request.tag(Invocation::class.java)
                ?.method()?.isAnnotationPresent(JwtRequired::class.java) == true
        // A null state gives no jwtEndpoint, so the request passes through; so does one with
        // alwaysAddJwt false and no tag or annotation.
        val configState = ((config as ConfigImpl).stateStore as ConfigStateStore).state.getValue()
        if (!(configState?.jwtEndpoint != null && (jwtConfig.alwaysAddJwt || isJwtRequested))) {
            // JWT not needed or not managed
            return chain.proceed(request)
        }
        // True only while chain.proceed runs, so the catch rethrows network failures but answers
        // token failures with the plain request.
        var proceeding = false
        return try {
            val builder = request.newBuilder()
            runBlocking { setAuthorizationHeader(builder, getOrFetchJwtUseCase()) }
            proceeding = true
            var response = chain.proceed(OkHttp3Instrumentation.build(builder))
            proceeding = false
            // The 498 response is closed to release its body before the same builder is reused;
            // the second response is returned whatever its code.
            if (response.code == 498) {
                response.closeQuietly()
                fetchJwtIfNeeded()
                runBlocking { setAuthorizationHeader(builder, getOrFetchJwtUseCase()) }
                proceeding = true
                response = chain.proceed(OkHttp3Instrumentation.build(builder))
            }
            response
        } catch (e: Exception) {
            if (proceeding) throw e
            chain.proceed(request) // Do not fail if JWT are not available
        }
    }

    /**
     * A null JWT strips any Authorization header the request already had.
     */
    private fun setAuthorizationHeader(builder: Request.Builder, jwt: Jwt?) {
        if (jwt == null) {
            builder.removeHeader(AUTHORIZATION_HEADER)
        } else {
            builder.header(AUTHORIZATION_HEADER, "Bearer ${jwt.bearerToken}")
        }
    }

    /**
     * Blocks the caller on an io-scheduler fetch only when no server time is stored; errors become
     * false and the result is dropped.
     */
    fun fetchJwtIfNeeded() {
        if ((timeRepository as DefaultTimeRepository).serverTime == null) {
            // Fetches the server time when it is not known yet, ignoring failures
            timeRepository.fetchServerTime()
                .subscribeOn(Schedulers.io())
                .toSingleDefault(true)
                .onErrorReturnItem(false)
                .blockingGet()
        }
    }

    private companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
