/*
 * Configures the Retrofit client for the coupon API and turns its HTTP failures into typed errors.
 * One Moshi instance, holding the custom adapters and null-skipping offer lists, backs both the
 * response converter and the parsing of error bodies in mapHttpError. The base URL is read from
 * config under couponBaseUrl on every access.
 */
package fr.m6.m6replay.feature.premium.data.mirotra.api

import api.client.ApiClient
import com.obnomex.utils.json.adapters.BigDecimalAdapter
import com.obnomex.utils.json.adapters.InstantJsonAdapter
import com.obnomex.utils.json.adapters.RatioJsonAdapter
import com.squareup.moshi.Moshi
import config.Config
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiError
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraApiErrorException
import fr.m6.m6replay.feature.premium.data.mirotra.model.MiroTraErrorCode
import com.obnomex.feature.premium.domain.offer.model.Offer
import app.mirotra.MiroTraApi
import javax.inject.Inject
import json.adapters.NullSkippingListAdapter
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class MiroTraServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    val appManager: AppManager,
    @CustomerName val customerName: String,
) : ApiClient<MiroTraApi>(MiroTraApi::class.java, httpClient) {

    /**
     * Lazy creation builds Moshi only on first use and shares that one instance between the
     * converter and the error parsing.
     */
    private val parser = lazy {
        val moshi = Moshi.Builder().apply {
            add(RatioJsonAdapter())
            add(BigDecimalAdapter())
            add(MiroTraErrorCode.Adapter())
            add(InstantJsonAdapter())
            add(NullSkippingListAdapter.create(Offer.Variant.Psp::class.java))
            add(NullSkippingListAdapter.create(Offer.Variant::class.java))
            add(NullSkippingListAdapter.create(Offer::class.java))
        }
        moshi.build()
    }

    override val baseUrl: String
        get() = config.get("couponBaseUrl")

    /**
     * The scalars converter is listed first, so String responses such as the redeem result are
     * read as plain text; other types fall through to Moshi.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(
            ScalarsConverterFactory.create(),
            MoshiConverterFactory.create(parser.value)
        )

    companion object {
        fun mapHttpError(server: MiroTraServer, throwable: Throwable): Throwable {
            if (throwable is HttpException) {
                val errorCode = throwable.code()
                // A missing error body leaves apiError null while the status code is still kept;
                // for example, a 404 with no body becomes MiroTraApiErrorException(404, null).
                val apiError = throwable.response()?.errorBody()?.let { error ->
                    server.parser.value.adapter(MiroTraApiError::class.java)
                        .fromJson(error.source())
                }
                return MiroTraApiErrorException(errorCode, apiError)
            } else {
                // Network and other non-HTTP failures are returned unchanged.
                return throwable
            }
        }
    }
}
