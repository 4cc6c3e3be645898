package app.premium.receipt

import fr.m6.m6replay.feature.premium.data.subscription.model.Subscription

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
