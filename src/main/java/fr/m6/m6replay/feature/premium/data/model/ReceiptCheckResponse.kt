package fr.m6.m6replay.feature.premium.data.model

import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError as PremiumApiError
import com.squareup.moshi.JsonClass

/**
 * DTO representing results of a receipt check
 * @param subscription null if the receipt is invalid
 * @param error null if the check was successful
 */
@JsonClass(generateAdapter = true)
class ReceiptCheckResponse(val subscription: Subscription?, val error: PremiumApiError?)
