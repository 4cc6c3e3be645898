/*
 * Implements the offer card's click callbacks by forwarding each click, with its offer code,
 * variant id and pspCode unchanged, to the matching function held in the dependencies.
 */
package app.premium.legacy

class PremiumOffersCallbacks(
    private val dependencies: PremiumOffersDependencies
) : PremiumOfferView.Callbacks {

    override fun onSubscribeClick(offerCode: String?, variantId: String, pspCode: String) {
        dependencies.apply {
            onSubscribeClick.invoke(offerCode, variantId, pspCode)
        }
    }

    override fun onAlreadyPurchasedClick(offerCode: String?, variantId: String, pspCode: String) {
        dependencies.apply {
            onAlreadyPurchasedClick.invoke(offerCode, variantId, pspCode)
        }
    }
}
