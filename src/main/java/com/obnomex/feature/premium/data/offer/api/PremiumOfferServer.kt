/*
 * Fetches offers from the remote API for the injected customer name and platform code. The API
 * client and a plain Moshi instance are both created lazily, on first use. Each response passes
 * through handleErrorResponse, which either returns the body or throws OfferApiErrorException. The
 * body's offers are then flat-mapped into the returned Single.
 */
package com.obnomex.feature.premium.data.offer.api

import io.reactivex.rxjava3.core.Single
import config.Config
import com.obnomex.feature.premium.data.offer.model.OfferApiError
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Response
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import javax.inject.Inject

class PremiumOfferServer @Inject constructor(
    okHttpClient: OkHttpClient,
    private val config: Config,
    private val offerConfigsProvider: OfferConfigsProvider,
    @PlatformCode private val platformCode: String,
    @CustomerName private val customerName: String
) : OfferServer {
    /**
     * No client is built until getOffers first reads api.value, and the server passes itself to
     * the factory.
     */
    private val api = lazy { OfferApiFactory.create(okHttpClient, this) }
    private val moshi = lazy { Moshi.Builder().build() }

    override fun getOffers(): Single<List<Offer>> =
        SingleFlatMap(
            api.value.getOffers(customerName, platformCode)
                .map { handleErrorResponse(this, it) }
        ) { it.offers }

    companion object {
        /**
         * The helper sits in the companion, so it receives the server explicitly in order to reach
         * its moshi. A non-2xx status or a null body both throw. For example, a 200 response with
         * a null body has no error body, so the exception carries null. A malformed error body
         * makes fromJson throw its own exception instead.
         */
        private fun <T> handleErrorResponse(premiumOfferServer: PremiumOfferServer, response: Response<T>): T {
            val body = response.body()
            return if (!response.raw()
                    .isSuccessful || body == null
            ) {
                val errorBody = response.errorBody()
                throw OfferApiErrorException(
                    errorBody?.let { premiumOfferServer.moshi.value.adapter(OfferApiError::class.java).fromJson(it.source()) }
                )
            } else {
                body
            }
        }
    }
}
