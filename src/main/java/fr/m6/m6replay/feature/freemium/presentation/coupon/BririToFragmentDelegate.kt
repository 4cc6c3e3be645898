/*
 * Drives the coupon page: the decoration builds the frame, the child view factory fills it, and
 * the view model validates and submits codes. A code typed while logged out waits in the view
 * model until onAccountResult is called after login. Results come back only through the observed
 * live data. The view holder is set during view creation and cleared in onDestroyView, and it is
 * how those results reach the views.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment

import fr.m6.m6replay.feature.freemium.presentation.PremiumSubscriptionFlowDecoration
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.model.State
import com.obnomex.component.layout.model.Theme
import event.Event
import event.EventObserver
import app.view.hideKeyboard

import hu.welnovik.android.rtlmost.R

import java.util.Locale

class BririToFragmentDelegate(
        val fragment: Fragment,
        val request: PremiumSubscribeRequest.EnterCoupon,
        val theme: Theme?,
        val viewModel: BririToViewModel,
        val decoration: PremiumSubscriptionFlowDecoration
) {
    /**
     * The child view factory sets this when the layout is inflated. It is null before that and
     * after onDestroyView, so every view access goes through a safe call.
     */
    var viewHolder: ViewHolder? = null

    /**
     * The decoration builds the page frame and hands its content container to the coupon view
     * factory; skip does nothing on this page.
     */
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View =
        decoration.onCreateView(
            inflater,
            parent,
            { childInflater, container -> BririToChildViewFactory(this)(childInflater, container!!) },
            BririToSkipCallbacks()
        )

    fun onViewCreated(view: View) {
        decoration.setHeaderContent(
            null,
            fragment.getString(R.string.freemium_coupon_title),
            null,
            fr.m6.m6replay.model.Theme.DEFAULT_THEME?.mH1Color,
            false
        )

        viewHolder?.apply {
            progressBar.hide()
            hideError()
            // Child 1 is the idle state; child 0 is shown only while loading.
            switcher.displayedChild = 1
        }

        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and attach again with the next view.
        viewModel._state.observe(fragment.viewLifecycleOwner, BririToStateObserver(this))
        viewModel._requestLogin.observe(fragment.viewLifecycleOwner, EventObserver(BririToLoginRequestHandler(this)))

        viewModel.taggingPlan.reportSubscriptionFlowCouponPageOpen()
        // This must be set before any submission, because success responses wrap it and the login
        // path reads its offer.
        viewModel.request = request
    }

    fun onDestroyView() {
        // State updates arriving after the view is gone find no view holder and do nothing.
        viewHolder = null
    }

    /**
     * Submits the code kept while the user logged in, once, if the user is now connected.
     */
    fun onAccountResult() {
        val oldPendingCode = viewModel.pendingCode
        // The code is cleared before the check so it is submitted at most once. It is dropped if
        // the user comes back still logged out.
        viewModel.pendingCode = null

        if (viewModel.gigyaManager.isConnected && oldPendingCode != null) {
            viewModel.submitCode(oldPendingCode)
        }
    }

    // Checks the code format, asks for a login when needed, otherwise submits the code
    fun submitCouponCodeAndHideKeyboard(view: View, input: String) {
        view.hideKeyboard()

        // Locale.US keeps the case mapping independent of the device locale, so "ab12" always
        // becomes "AB12" before the pattern check.
        val uppercaseCode = input.uppercase(Locale.US)

        // Invalid input reaches the state observer as an error with a null cause, and the server
        // is never called.
        if (uppercaseCode.isEmpty() || !viewModel.validateWithRegexUseCase.execute(uppercaseCode)) {
            viewModel.taggingPlan.reportSubscriptionFlowCouponCodeSubmitError()
            viewModel._state.value = State.Error(null)
            return
        }

        if (!viewModel.gigyaManager.isConnected) {
            // The code waits here while the parent fragment runs the login, and onAccountResult
            // picks it up afterwards.
            viewModel.pendingCode = uppercaseCode
            viewModel._requestLogin.value = Event(PremiumLoginRequest(false, false, offer = viewModel.request.offer))
            return
        }

        viewModel.submitCode(uppercaseCode)
    }

    fun hideError() {
        viewHolder?.run {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            errorView.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) {
        val editText: EditText = view.findViewById(R.id.coupon_code)
        val confirmButton: Button = view.findViewById(R.id.coupon_confirm)
        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.coupon_loading)
        val switcher: ViewSwitcher = view.findViewById(R.id.coupon_switcher)
        val errorView: TextView = view.findViewById(R.id.coupon_error)
    }
}
