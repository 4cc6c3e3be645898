/*
 * Wraps a subscription API whose instance is built by ApiInitializer from the Config and
 * OkHttpClient, and which receives this server as well. Its private helpers handle two steps. One
 * overlays locally provided OfferConfig values onto each subscription's offer, matched by offer
 * code. The other turns a Response into its body, or throws SubscriptionApiErrorException after
 * reading the error body with Moshi. Both Moshi and the API are created lazily, on first access.
 */
package com.obnomex.feature.premium.data.subscription.api

import config.Config
import com.obnomex.feature.premium.data.offer.api.OfferConfigsProvider
import com.obnomex.feature.premium.data.offer.model.OfferConfig
import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError
import fr.m6.m6replay.feature.premium.data.subscription.api.SubscriptionApiErrorException
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import javax.inject.Inject
import network.ApiInitializer
import offer.OfferMerger
import okhttp3.OkHttpClient
import retrofit2.Response
import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer

/**
 * Subscription server that applies [OfferConfig] overrides to subscription offers and
 * parses the [SubscriptionApiError] on failures.
 *
 * @see SubscriptionServer
 */
class PremiumSubscriptionServer @Inject constructor(
    okHttpClient: OkHttpClient,
    config: Config,
    private val offerConfigsProvider: OfferConfigsProvider,
    @PlatformCode private val platformCode: String,
    @CustomerName private val customerName: String
) : SubscriptionServer {

    private val moshi by lazy { Moshi.Builder().build() }
    /**
     * Initialisation runs on first access, not in the constructor, so Config and OkHttpClient are
     * only read when the API is first needed.
     */
    private val api: SubscriptionApi by lazy { ApiInitializer(SubscriptionApi::class.java).initialize(config, okHttpClient, this) }

    private companion object {

        /**
         * Keeps the list's order and size and only swaps each offer. Example: codes A and B with a
         * map holding only A gives a merged A and the untouched B.
         */
        private fun List<Subscription>.applyOfferConfigs(offerConfigsMap: Map<String, OfferConfig>): List<Subscription> = map { subscription ->

            val mergedOffer = offerConfigsMap[subscription.offer.code]?.let { offerConfig ->
                OfferMerger.merge(subscription.offer, offerConfig)
            } ?: subscription.offer

            subscription.copy(offer = mergedOffer)
        }

        // On failure the JSON is in the error body, not in the body => need to parse error body
        private fun <T> Response<T>.throwApiError(moshi: Moshi): T {
            val body = body()
            // Both conditions are needed, so a successful response with an empty body also ends in
            // the error path.
            if (isSuccessful && body != null) {
                return body
            }
            // A missing error body, a JSON null or unparsable JSON all give null here, and the
            // elvis falls back. Example: a 500 with an HTML body becomes SubscriptionApiError(code
            // = 500, message = null).
            val apiError = try {
                errorBody()?.source()?.let {
                    moshi.adapter(SubscriptionApiError::class.java).fromJson(it)
                }
            } catch (_: Exception) {
                // Invalid JSON. Generic subscription exception will be thrown
                null
            } ?: SubscriptionApiError(code = code(), message = null)
            // This point is reached on every non-successful or bodiless response, so callers never
            // get a null result.
            throw SubscriptionApiErrorException(apiError)
        }
    }
}
