/*
 * Configures the heartbeat web service client and turns its raw responses into bodies or typed
 * errors. The base address comes from the player config, and Moshi converts request and response
 * bodies. The platform code and customer name stay public so the use cases can pass them on every
 * call. parseResponse is static but takes a server so it can reach the private Moshi parser.
 */
package fr.m6.m6replay.media.reporter.heartbeat

import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode

import api.client.ApiClient
import com.squareup.moshi.Moshi
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.feature.layout.model.HeartbeatException
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatError
import heartbeat.reporter.HeartbeatService
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Response

import javax.inject.Inject

class HeartbeatServer @Inject constructor(
    @PlatformCode val platformCode: String,
    @CustomerName val customerName: String,
    okHttpClient: OkHttpClient,
    private val config: PlayerConfig
) : ApiClient<HeartbeatService>(HeartbeatService::class.java, okHttpClient) {

    /**
     * Read from the config on every access rather than stored once.
     */
    override val baseUrl: String
        get() = config.wsHeartbeatUrl

    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create())

    /**
     * Built on first use and then reused for every error body parsed.
     */
    private val parser: Moshi by lazy { Moshi.Builder().build() }

    companion object {
        // Returns the body of a successful response, otherwise throws with the parsed error body.
        @JvmStatic
        fun parseResponse(
            server: HeartbeatServer,
            response: Response<*>
        ): Any {
            // A successful response with a null body also throws, and a missing error body gives
            // the exception a null error.
            return response.body().takeIf { response.isSuccessful }
                ?: throw HeartbeatException(
                    response.errorBody()?.let {
                        server.parser
                            .adapter(HeartbeatError::class.java)
                            .fromJson(it.source())
                    }
                )
        }
    }
}
