/*
 * Replays a selection stored on the view model, but only when both the offer and the arguments
 * were set. The bundle strings argument is ignored.
 */
package app.premium.offer

import com.obnomex.component.bundle.domain.usecase.BundleStrings
import java.util.Optional
import offer.AbstractPremiumOffersViewModel

class OfferSelectionReset(private val owner: AbstractPremiumOffersViewModel) : Function1<Optional<BundleStrings>, Unit> {
  override fun invoke(p1: Optional<BundleStrings>): Unit {
    val (offer, args) = owner.pendingOffer to owner.pendingArguments
    // Both fields are cleared before onOfferSelected runs, so a stored selection is replayed at
    // most once, and values that the call stores again are kept.
    owner.pendingOffer = null
    owner.pendingArguments = null
    offer?.let { it1 -> args?.let { it2 -> owner.onOfferSelected(it1, it2) } }
    return Unit
  }
}
