/*
 * Reacts to a Result by updating the presenter's view. On success it hands the coupon to the
 * PremiumSubscriptionListener found from the fragment. An empty result shows loading, and any
 * other result shows an error state.
 */
package app.bririto

import android.view.View
import app.resources12.DrawableResources
import fragment.args.findTargetOrParentOfType
import app.resources4.DrawableIds
import app.premium.navigation.PremiumSubscriptionListener
import app.platform.Result
import premium.PremiumSubscribeResult

class SearchStateHandler(
    private val presenter: BririToView
) : (Result) -> Unit {

    override fun invoke(result: Result) {
        when (result) {
            is Result.Success -> {
                // Expects a successful value to be a Coupon submission; any other value makes this
                // cast throw ClassCastException.
                val couponOffer = result.value as PremiumSubscribeResult.Submission.Coupon
                presenter.fragment
                    .findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
                    ?.onOfferSelected(couponOffer)

                presenter.showLoading()
            }
            is Result.Empty ->
                presenter.viewHolder?.let { holder ->
                    holder.loadingBar.show()
                    presenter.resetError()
                    // Goes back to child 0; the error branch below selects child 1.
                    holder.switcher.displayedChild = 0
                }
            else ->
                presenter.viewHolder?.let { holder ->
                    holder.loadingBar.hide()

                    // Places the warning icon in the end slot, the third argument, and leaves the
                    // start, top and bottom slots empty.
                    holder.couponField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        DrawableResources.getDrawable(holder.couponField.context, DrawableIds.ico_warning),
                        null
                    )
                    holder.errorView.visibility = View.VISIBLE
                    holder.switcher.displayedChild = 1
                }
        }
    }
}
