/*
 * Fetches a channel's live broadcast through the Retrofit API supplied by AbstractServer and turns
 * each response into either a Broadcast or a thrown BroadcastApiErrorException. The base URL is
 * read from config on every access, while the platform code is fixed at construction. One lazily
 * built Moshi instance carries the seconds-to-milliseconds adapter and serves both the Retrofit
 * converter for success bodies and the direct parsing of error bodies.
 */
package fr.m6.m6replay.component.tvprogram.data.api

import com.squareup.moshi.Moshi

import fr.m6.m6replay.common.api.AbstractServer
import config.Config
import fr.m6.m6replay.component.tvprogram.data.SecondsToMillisJsonAdapter
import fr.m6.m6replay.component.tvprogram.data.model.Broadcast
import fr.m6.m6replay.component.tvprogram.data.model.BroadcastApiError
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.model.Service

import io.reactivex.Single

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class BroadcastServer(client: OkHttpClient, private val config: Config, manager: AppManager)
    : AbstractServer<BroadcastApi>(BroadcastApi::class.java, client) {

    override val baseUrl: String
        get() = config["middlewareBaseUrl"]

    private val platformCode: String = manager.mPlatform.code

    fun getBroadcast(service: Service): Single<Broadcast> {
        return api.getBroadcast(platformCode, Service.getCode(service), Service.getChannelCode(service))
                .map<Broadcast> { response ->
                    val body = response.body()
                    // A successful status with an empty body is also treated as an error.
                    if (response.isSuccessful && body != null) {
                        body
                    } else {
                        // A missing error body yields an exception carrying null, while error JSON
                        // that fails to parse throws from fromJson instead.
                        throw BroadcastApiErrorException(response.errorBody()?.let {
                            parser.adapter(BroadcastApiError::class.java).fromJson(it.source())
                        })
                    }
                }
    }

    private val parser: Moshi by lazy {
        Moshi.Builder()
                .add(SecondsToMillisJsonAdapter())
                .build()
    }

    override val converterFactories: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser))
}
