package app.premium.receipt

import com.obnomex.feature.premium.data.subscription.model.Subscription

/**
 * Successful result of a receipt check.
 *
 * @property subscription                          The checked subscription
 * @property serverSupportsPurchaseAcknowledgement `true` if the server supports purchase
 * acknowledgement, otherwise `false`
 */
data class ReceiptCheckSuccess(
    val subscription: Subscription,
    val serverSupportsPurchaseAcknowledgement: Boolean
)
