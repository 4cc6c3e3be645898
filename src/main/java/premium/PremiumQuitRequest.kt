package premium

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

/**
 * Request to quit the premium flow.
 * @param hasPendingReceipt true if a billing receipt is pending.
 * @param redirectToContent true if the user should be redirected to the content.
 * @param offer the selected offer, if any.
 */
data class PremiumQuitRequest(
    val hasPendingReceipt: Boolean,
    val redirectToContent: Boolean,
    val offer: SubscribableOffer?
)
