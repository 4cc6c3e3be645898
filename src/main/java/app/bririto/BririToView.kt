/*
 * Drives the coupon entry screen. It checks a typed coupon code and sends it on, and it toggles
 * error and loading state through a ViewHolder that ChildViewCreator sets after inflating the
 * layout. Until that holder is set, resetError and showLoading do nothing.
 */
package app.bririto

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.view.isGone
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import app.platform.Try
import app.resources4.ViewIds
import event.Event
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.presentation.legacy.coupon.BririToViewModel
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import premium.PremiumLoginRequest
import rating.view.RatingView
import app.view.hideKeyboard
import java.util.Locale

class BririToView(
    val fragment: Fragment,
    val request: PremiumSubscribeRequest.SubmittedCoupon,
    val theme: Offer.Extra.Theme?,
    val viewModel: BririToViewModel,
    val decoration: RatingView
) {

    var viewHolder: ViewHolder? = null

    fun resetError() {
        viewHolder?.apply {
            couponField.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            errorView.isGone = true
        }
    }

    fun showLoading() {
        viewHolder?.apply {
            loadingBar.show()
            resetError()
            switcher.displayedChild = 1
        }
    }

    fun submitCoupon(view: View, couponCode: String) {
        view.hideKeyboard()

        // Upper-casing with Locale.US keeps the result the same whatever the device locale, so
        // "abc12" becomes "ABC12" before the regex check.
        val code = couponCode
            .toUpperCase(Locale.US)

        // There are three outcomes. An empty or non-matching code reports an error and posts a
        // failure state. A well-formed code from a signed-out user is kept as pendingCoupon while
        // a login request event is posted. Otherwise the code is consumed at once.
        if (code.isEmpty() || !viewModel.couponRegex.value.matches(code)) {
            viewModel.run {
                taggingPlan.reportCouponError()
                state.value = Try.Failure()
            }
        } else if (!viewModel.gigyaManager.isConnected) {
            // The code is stored before the login event is posted, so any handler of that event
            // can already read it.
            viewModel.pendingCoupon = code

            viewModel.events.value = Event(
                PremiumLoginRequest(
                    isRegister = false,
                    redirectIfAccess = false,
                    hasSubscriptionConfirmed = false,
                    fields = viewModel.request.fields
                )
            )
        } else {
            viewModel.consumeCoupon(code)
        }
    }

    /**
     * Looks up each coupon view once; a missing id makes the non-null property assignment throw
     * when the holder is built.
     */
    class ViewHolder(view: View) {
        val couponField: EditText = view.findViewById(ViewIds.coupon_code)
        val confirmButton: Button = view.findViewById(ViewIds.coupon_confirm)
        val loadingBar: ContentLoadingProgressBar = view.findViewById(ViewIds.coupon_loading)
        val switcher: ViewSwitcher = view.findViewById(ViewIds.coupon_switcher)
        val errorView: TextView = view.findViewById(ViewIds.coupon_error)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
