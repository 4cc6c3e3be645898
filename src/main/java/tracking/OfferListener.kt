package tracking

/**
 * Offers shown, picked or dismissed; each offer is named by its code.
 */
interface OfferListener {
    fun onOffersDismissed()

    fun onOfferSelected(offer: String)

    fun onOfferDisplayed(offer: String)
}
