/*
 * Retrofit client for EsiApi that takes its base URL from config and registers scalar and Moshi
 * converters. The companion extension unwraps a Response. A successful non-null body is returned,
 * and every other case throws an EsiApiException built from the JSON error body or, failing that,
 * from the HTTP status.
 */
package fr.m6.m6replay.feature.esi.data.api

import api.client.ApiClient
import com.squareup.moshi.Moshi
import config.Config
import esi.EsiApi
import fr.m6.m6replay.common.inject.annotation.CustomerParameter
import fr.m6.m6replay.feature.esi.data.model.EsiApiError
import javax.inject.Inject
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class EsiServer @Inject constructor(
        httpClient: OkHttpClient,
        private val config: Config,
        internal val appManager : AppManager,
        @param:CustomerParameter
        internal val customerParameter: String)
    : ApiClient<EsiApi>(EsiApi::class.java, httpClient) {

    override val baseUrl: String
        get() = config["esiBaseUrl"]

    /**
     * Scalars comes first, so plain String responses go to the scalars converter before Moshi.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(
            ScalarsConverterFactory.create(),
            MoshiConverterFactory.create(parser)
    )

    private val parser : Moshi by lazy {
        Moshi.Builder().build()
    }
    
    companion object {
        fun <T : Any> Response<T>.parseError(server : EsiServer): T? {
            val body = body()
            return if (isSuccessful && body != null) {
                body
            } else {
                // If the error body is absent or can't be parsed, the code falls back to the raw
                // HTTP status: for example, a 503 with an HTML body gives EsiApiError(503, null).
                val error = try {
                    errorBody()
                            ?.run { server.parser.adapter(EsiApiError::class.java).fromJson(source()) }
                } catch (exception: Exception) {
                    null
                } ?: EsiApiError(raw().code, null)
                throw EsiApiException(error.code, error)
            }
        }
    }


}
