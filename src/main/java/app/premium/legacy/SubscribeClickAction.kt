/*
 * Sends a showtime item's subscribe tap, with its codes, to the shared subscribe handler.
 */
package app.premium.legacy

class SubscribeClickAction(
    private val dependencies: PremiumOffersDependencies,
    private val subscribeItem: LegacyPremiumOffersModel.OfferContent.Showtime
) : () -> Unit {
    override fun invoke() {
        dependencies.apply {
            // pspCode must be set on the item; if it is null, the call throws here.
            onSubscribeClick.invoke(
                subscribeItem.offerCode,
                subscribeItem.variantId,
                subscribeItem.pspCode!!
            )
        }
    }
}
