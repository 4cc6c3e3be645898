/*
 * Holds the offer code of a subscription, as a single-field data class.
 */
package app.premium2

data class PastSubscription(
    val offerCode: String
)
