/*
 * Holds a pricing model, currency and price text, all defaulting to empty.
 */
package ads.vast

data class Pricing(
    var model: String = "",
    var currency: String = "",
    var content: String = ""
)
