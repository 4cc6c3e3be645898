/*
 * Acts as a callback that takes a PremiumLoginRequest and passes it to onPlanSelected of the
 * PremiumSubscriptionListener found from the presenter's fragment.
 */
package app.bririto

import fragment.args.findTargetOrParentOfType
import app.premium.navigation.PremiumSubscriptionListener
import premium.PremiumLoginRequest

class SearchRequestHandler(
    private val presenter: BririToView
) : (PremiumLoginRequest) -> Unit {

    override fun invoke(orderRequest: PremiumLoginRequest) {
        presenter.fragment
            .findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
            ?.onPlanSelected(orderRequest)
    }
}
