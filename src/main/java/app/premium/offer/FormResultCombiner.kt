/*
 * Combines five stream results into a ChangeContent state for the premium offers screen. It uses
 * the operator and offer lists from the pair, the user form items, the optional bundle strings and
 * a boolean that counts only when a coupon code is configured. It reports the offers to the
 * tagging plan before it builds the state.
 */
package app.premium.offer

import app.playback.util.getBririToCode
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.component.bundle.domain.usecase.BundleStrings
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.sso.data.model.Operator
import java.util.Optional

class FormResultCombiner(
  private val owner: PremiumOffersViewModel,
  private val requestState: PremiumOffersViewModel.Action.Refresh
) :
  Function5<
      Boolean?,
      Pair<List<Operator>, List<SubscribableOffer>>,
      List<FormItem>,
      Optional<BundleStrings>,
      Boolean?,
      PremiumOffersViewModel.State> {
    override fun invoke(
      hasActionFree: Boolean?,
      pair: Pair<List<Operator>, List<SubscribableOffer>>,
      userInputFormItems: List<FormItem>,
      bundleStrings: Optional<BundleStrings>,
      hasMiroTra: Boolean?
    ): PremiumOffersViewModel.State {
      val operators = pair.first
      val offers = pair.second
      // This runs on every invoke, so each emission of the combined streams sends one tagging
      // event. A null media passes a null program code.
      owner.taggingPlan.onOffersN(offers, requestState.arguments.media?.programCode, requestState.arguments.origin)
      // hasMiroTra must be non-null or the !! throws. The free-coupon flag also needs a
      // configured coupon code, and missing bundle strings become null.
      return PremiumOffersViewModel.State.ChangeContent(
        requestState.arguments,
        offers,
        operators,
        userInputFormItems,
        bundleStrings.orElse(null),
        hasMiroTra!! && owner.config.getBririToCode() != null
      )
    }
}
