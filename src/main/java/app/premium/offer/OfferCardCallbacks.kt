/*
 * Routes the two offer card callbacks to the fragment's view model. The button sends the item's
 * offer code, variant id and PSP code to onSubscribeClicked, and the more-information link calls
 * onAccountPrivacyClicked.
 */
package app.premium.offer

import com.obnomex.tornado.molecule.OfferCardView
import fr.m6.m6replay.feature.premium.presentation.offer.DefaultPremiumOffersFragment
import premium.offers.OfferCardContentItem

class OfferCardCallbacks(private val fragment: DefaultPremiumOffersFragment, private val selection: OfferCardContentItem) : OfferCardView.Callbacks {
  override fun onButtonClick() {
    val vm = fragment.viewModel
    val productCode = selection.offerCode
    val variantId = selection.variantId
    val pspCode = selection.pspCode
    vm.onSubscribeClicked(productCode, variantId, pspCode)
  }

  override fun onMoreInformationClick() {
    fragment.viewModel.onAccountPrivacyClicked()
  }
}
