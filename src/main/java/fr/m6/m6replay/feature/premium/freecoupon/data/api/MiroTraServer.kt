/*
 * Configures Retrofit access to the coupon API. The base URL comes from remote config, converters
 * are scalars plus a Moshi parser, and that same parser also decodes HTTP error bodies. Besides
 * the setup inherited from BaseServer, it exposes the config, the platform holder, the customer
 * name and the exception mapping used by the repository.
 */
package fr.m6.m6replay.feature.premium.freecoupon.data.api

import com.squareup.moshi.Moshi
import app.config.sources.RemoteConfig
import core.app.common.feature.premium.freecoupon.data.api.FreeCouponApi
import core.app.common.feature.premium.freecoupon.data.exception.FreeCouponApiException
import app.data.ApiClient
import fr.m6.m6replay.common.inject.annotation.CustomerName
import core.app.common.network.server.BaseServer
import core.app.common.parser.adapter.PolymorphicAdapters
import fr.m6.m6replay.feature.layout.adapter.BigDecimalAdapter
import fr.m6.m6replay.feature.layout.adapter.RatioJsonAdapter
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.freecoupon.data.model.MiroTraApiError
import fr.m6.m6replay.feature.premium.freecoupon.data.model.MiroTraErrorCode
import fr.m6.m6replay.parser.moshi.InstantJsonAdapter
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class MiroTraServer(
    httpClient: OkHttpClient,
    val config: RemoteConfig,
    val appManager: ApiClient,
    @CustomerName
    val customerName: String,
) : BaseServer<FreeCouponApi>(FreeCouponApi::class.java, httpClient) {
    /**
     * Returns whatever remote config holds under couponBaseUrl at the moment this is called.
     */
    override fun getBaseUrl() = config["couponBaseUrl"]

    /**
     * Scalars come first, so plain String responses are converted before Moshi is tried. Reading
     * parser here creates it on first use.
     */
    override fun getConverterFactories() =
        listOf(ScalarsConverterFactory.create(), MoshiConverterFactory.create(parser))

    /**
     * Lazy, so the adapters are registered once and the same instance serves both the converter
     * and mapException.
     */
    val parser: Moshi by lazy {
        Moshi.Builder().apply {
            add(RatioJsonAdapter())
            add(BigDecimalAdapter())
            add(MiroTraErrorCode.Adapter())
            add(InstantJsonAdapter())
            // Polymorphic factories are registered for Psp, Variant and Offer so that offer
            // payloads decode to their concrete types.
            add(PolymorphicAdapters.createFactory(Offer.Variant.Psp::class.java))
            add(PolymorphicAdapters.createFactory(Offer.Variant::class.java))
            add(PolymorphicAdapters.createFactory(Offer::class.java))
        }.build()
    }

    /**
     * Only HttpException is rewrapped, into FreeCouponApiException with the parsed body. Any other
     * throwable is returned unchanged.
     */
    fun mapException(e: Throwable) =
        if (e is HttpException) {
            // With no response or no error body, error is null and the exception is still built. A
            // body that Moshi cannot parse makes fromJson throw from here.
            val error = e.response()?.errorBody()?.let { body ->
                parser.adapter(MiroTraApiError::class.java).fromJson(body.string())
            }

            FreeCouponApiException(error)
        } else {
            e
        }
}
