/*
 * Carries the price, period, trial and action fields of one offer card.
 */
package premium.offer.ui

internal data class PriceModel(
    val renewPrice: String?,
    val renewPeriod: String?,
    val actionText: String,
    val actionEnabled: Boolean,
    val freeTrial: String?,
)
