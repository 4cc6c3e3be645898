/*
 * OkHttp interceptor that adds a Bearer JWT to requests that ask for one, fetching the token from
 * a configured endpoint and caching it. intercept decides whether a request needs the header and
 * reuses cachedToken while its expiry, judged by TimeRepository's clock, is still ahead. Otherwise
 * it calls fetchToken, which builds the token request through each authentication strategy. A 498
 * response leads to a time resync, a fresh token and one retry. Strategies can clear the cache
 * through a callback registered on the first fetch.
 */
package fr.m6.m6replay.feature.authentication.jwt

import app.auth3.AuthenticationStrategy
import app.auth3.AuthenticationStrategyChain

import com.obnomex.utils.platform.inject.PlatformCode
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import fr.m6.m6replay.feature.time.api.TimeRepository

import config.Config

import retrofit2.Invocation

import app.request.RequestTag

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okhttp3.internal.closeQuietly

import token.JsonWebToken

import okhttp3.internal.http.RealInterceptorChain

import app.rx.await

import java.io.IOException

import javax.inject.Inject

@Instrumented
class JwtHeadersInterceptor(@param:PlatformCode private val platformCode: String,
                            private val config: Config,
                            strategyCollection: AuthenticationStrategyChain,
                            private val alwaysAuthenticate: Boolean,
                            private val timeRepository: TimeRepository) : Interceptor {
    private val strategyCollection: AuthenticationStrategyChain
    /**
     * Read without the lock on the fast path in intercept, written under lock in fetchToken, and
     * written without the lock by clearTokenListener and the 498 path.
     */
    @Volatile
    private var cachedToken: JsonWebToken? = null
    /**
     * Guarded by lock, and set once the callback has been handed to every strategy.
     */
    private var initialized = false
    private val lock = Any()
    private val tokenAdapter: JsonAdapter<JwtTokenResponse>
    /**
     * Clears the cache so the next authenticated request fetches a new token.
     */
    private val clearTokenListener: AuthenticationStrategy.Callback = object : AuthenticationStrategy.Callback {
        override fun onResult() {
            cachedToken = null
        }
    }

    @Inject
    constructor(@PlatformCode platformCode: String,
                config: Config,
                strategyCollection: AuthenticationStrategyChain,
                timeRepository: TimeRepository)
            : this(platformCode, config, strategyCollection, false, timeRepository)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request: Request = realChain.request()

        // check if current request is tagged with RequestTag or its method is annotated with @JwtAuthentication
        val tag = request.tag(RequestTag::class.java)
        var noAuth: Boolean
        // noAuth ends up true when the request carries a RequestTag or its Retrofit method has
        // @JwtAuthentication, and false otherwise.
        noAuth = if (tag == null) {
            val it = request.tag(Invocation::class.java)
            val invocationMethod = if (it == null) null else it.method()
            (invocationMethod != null
                    && invocationMethod.isAnnotationPresent(JwtAuthentication::class.java))
        } else {
            true
        }

        // Lets the catch block tell a failure in the network call itself, which is rethrown, from
        // a failure in getting the token, which falls back to the plain request.
        var proceeding = false
        // do not add jwt headers if jwt is disabled by configuration, or if the call is neither tagged nor annotated and authentication is not forced
        return if (config.getStringOrNull("jwtBaseUrl") == null || !alwaysAuthenticate && !noAuth) {
            realChain.proceed(request)
        } else try {
            val httpBuilder = request.newBuilder() // target builder for our request
            var token = cachedToken
            if (!isTokenValid(token)) {
                token = fetchToken(chain)
            }
            setAuthorizationHeader(httpBuilder, token)

            // realChain.proceed is doing the OkHttp call
            proceeding = true
            val firstResponse = realChain.proceed(OkHttp3Instrumentation.build(httpBuilder))
            proceeding = false
            if (firstResponse.code == HTTP_JWT_TIME_EXPIRED) {
                // JWT expired: resynchronize time if needed, then retry once.
                firstResponse.closeQuietly()
                // isTokenValid compares against timeRepository time, so sync before
                // refetching. This blocks the calling thread until syncTime completes.
                if (!timeRepository.isTimeSynced()) {
                    timeRepository.syncTime().await()
                }

                // Fetch a fresh token and retry once, before giving completely up
                cachedToken = null
                // proceeding is still false from the first call, so if the sync or this fetch
                // throws, the original request is sent again without a token.
                token = fetchToken(chain)
                setAuthorizationHeader(httpBuilder, token)
                proceeding = true
                // The retry's response is returned whatever its code, so a second 498 reaches the
                // caller.
                realChain.proceed(OkHttp3Instrumentation.build(httpBuilder))
            } else {
                firstResponse
            }
        } catch (e: Exception) { // if getting the jwt fails, proceed with request/response without jwt headers
            if (proceeding) throw e
            realChain.proceed(request)
        }
    }

    /**
     * Checks the cache again under lock, so threads that were waiting reuse the token the first
     * thread fetched instead of calling the endpoint again.
     */
    @Throws(IOException::class)
    private fun fetchToken(chain: Interceptor.Chain): JsonWebToken? {
        synchronized(lock) {
            var token = cachedToken
            if (!isTokenValid(token)) {
                // On first use, register the token clearing callback on each strategy
                val strategies = strategyCollection.strategies
                if (!initialized) {
                    for (strategy in strategies) {
                        // Each strategy receives clearTokenListener, through which it can
                        // invalidate the cache later.
                        strategy.execute(clearTokenListener)
                    }
                    initialized = true
                }

                // Build the JWT request and let each strategy authorize it
                val jwtUrl = (config.getString("jwtBaseUrl")
                        + "/platforms/" + platformCode + "/getJwt")
                // FORCE_NETWORK keeps an HTTP cache from serving an old token.
                val jwtBuilder = Request.Builder().url(jwtUrl).get().cacheControl(CacheControl.FORCE_NETWORK)
                // Strategies read this unchanged snapshot and write their changes into jwtBuilder.
                val staticRequest = OkHttp3Instrumentation.build(jwtBuilder) // staticRequest won't be changed during apply
                for (strategy in strategies) {
                    strategy.authorize(staticRequest, jwtBuilder)
                }
                val jwtRequest: Request = OkHttp3Instrumentation.build(jwtBuilder)

                // proceed jwt api call
                val responseApiJwt: Response = (chain as RealInterceptorChain)
                        .proceed(jwtRequest)
                // A non-2xx status becomes an IOException, which intercept turns into sending the
                // request without a token.
                if (!responseApiJwt.isSuccessful) {
                    responseApiJwt.closeQuietly()
                    throw IOException(("Unable to retrieve JWT."
                            + " Server returned response code: " + responseApiJwt.code))
                }
                val source = responseApiJwt.body?.source()
                val wrapperToken: JwtTokenResponse? = source?.use { tokenAdapter.fromJson(it) }
                token = wrapperToken?.token?.let { JsonWebToken(it) }
                // A missing body or token field caches null, and isTokenValid rejects null, so the
                // next call fetches again.
                cachedToken = token
            }
            return token
        }
    }

    /**
     * A token with no expiration counts as valid forever. Otherwise it expires at that exact
     * millisecond: with expiration 1000, a clock of 999 gives true and a clock of 1000 gives
     * false.
     */
    private fun isTokenValid(token: JsonWebToken?): Boolean {
        if (token == null) {
            return false
        }
        val currentTimeMillis = timeRepository.currentTimeMillis()
        val expiration = token.expiration
        return !(expiration != null && currentTimeMillis >= expiration.time)
    }

    private fun setAuthorizationHeader(httpBuilder: Request.Builder,
                                       token: JsonWebToken?): Request.Builder {
        // The builder is reused for the retry, so removing the header stops the first attempt's
        // token from going out again.
        if (token == null) {
            httpBuilder.removeHeader("Authorization")
        } else {
            httpBuilder.header("Authorization", "Bearer " + token)
        }
        return httpBuilder
    }

    companion object {
        private const val HTTP_JWT_TIME_EXPIRED = 498
    }

    /**
     * Assigns the two fields declared without initializers, and tokenAdapter comes from a default
     * Moshi instance.
     */
    init {
        this.strategyCollection = strategyCollection
        tokenAdapter = Moshi.Builder().build().adapter(JwtTokenResponse::class.java)
    }
}
