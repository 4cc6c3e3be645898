/*
 * Maps each coupon state onto the views. Loading shows the switcher's spinner page, success
 * notifies the parent and returns to the form, and any other state shows the warning icon and
 * error text.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumFragmentCallbacks
import fragment.args.findTargetOrParentOfType
import fr.m6.m6replay.model.State

import hu.welnovik.android.rtlmost.R

class BririToStateObserver(
        private val delegate: BririToFragmentDelegate
) : Observer<State<*>> {

    override fun onChanged(state: State<*>) {
        if (state is State.Loading) {
            delegate.viewHolder?.run {
                progressBar.show()
                delegate.hideError()
                switcher.displayedChild = 0
            }
        } else if (state is State.Success<*>) {
            // The view model's live data only carries Coupon responses, so this cast holds for
            // every value it posts.
            val response = state.value as PremiumSubscribeResponse.Success.Coupon
            // The parent is notified even when the view is already gone, because this call does
            // not depend on the view holder.
            delegate.fragment.findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)?.notifySubscribeResponse(response)

            delegate.viewHolder?.run {
                progressBar.hide()
                delegate.hideError()
                switcher.displayedChild = 1
            }
        } else {
            // This branch covers every other state, including the format error posted with a null
            // cause.
            delegate.viewHolder?.run {
                progressBar.hide()

                editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(editText.context, R.drawable.ico_warning),
                        null
                )

                errorView.visibility = View.VISIBLE
                switcher.displayedChild = 1
            }
        }
    }
}
