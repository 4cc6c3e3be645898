/*
 * Routes one offer card's clicks to the fragment's view model. The button reports a subscribe
 * click with this card's offer code, variant id and PSP code, and the more-information link
 * reports an account-privacy click.
 */
package app.premium4

import com.obnomex.tornado.molecule.OfferCardView
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraOfferFragment
import premium.offers.OfferCardContentItem

class OfferCardListener(
        private val fragment: MiroTraOfferFragment,
        private val model: OfferCardContentItem
) : OfferCardView.Callbacks {

    override fun onButtonClick() {
        fragment.viewModel.onSubscribeClicked(model.offerCode, model.variantId, model.pspCode)
    }

    override fun onMoreInformationClick() {
        fragment.viewModel.onAccountPrivacyClicked()
    }
}
