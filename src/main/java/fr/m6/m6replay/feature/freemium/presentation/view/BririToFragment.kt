/*
 * Shows a coupon-code entry page inside a page skeleton, sends valid codes to the view model and
 * reflects its state in the views. onCreate reads the navigation arguments, injects dependencies
 * and builds the skeleton. onCreateView hands layout to that skeleton, which calls back
 * onCreateChildView to inflate the coupon form and store its ViewHolder. onViewCreated then
 * observes the view model's state and login-request events. A code typed while disconnected is
 * parked in viewModel.pendingCode, a login is requested, and onAccountResult submits the parked
 * code once the account is connected.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import fragment.args.findTargetOrParentOfType
import fr.m6.m6replay.common.inject.injectedFactoryProducer
import fr.m6.m6replay.common.inject.scope
import app.view.hideKeyboard

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.AccountListener
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.BririToViewModel
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.model.State
import com.obnomex.component.layout.model.Theme
import event.Event
import event.EventObserver

import java.util.Locale

import javax.inject.Inject

import toothpick.Toothpick

class BririToFragment : BaseFragment(), AccountListener {
    @Inject
    lateinit var skeletonFactory: OfferPageSkeletonFactory

    private val viewModel: BririToViewModel by viewModels(
        factoryProducer = injectedFactoryProducer
    )

    private val args: BririToFragmentArgs by navArgs()

    /**
     * Set in onCreate; if it is null, onCreateView returns null and no content is built.
     */
    private var skeleton: PremiumOfferPageSkeleton? = null
    private var _theme: Theme? = null
    /**
     * Assigned only in onCreateChildView and cleared in onDestroyView, so every view update
     * null-checks it and does nothing while there is no view.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _theme = args.argTheme

        // Must run before the next line, because skeletonFactory is lateinit and reading it before
        // injection throws.
        @Suppress("LeakingThis")
        Toothpick.inject(this, scope)

        skeleton = skeletonFactory.create(args.argSkeletonType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The skeleton inflates its own frame and calls onCreateChildView for the inner form; the
        // account, help and skip callbacks do nothing on this page.
        return skeleton?.onCreateView(inflater, container, ::onCreateChildView, object : Callbacks {
            override fun onAccountClicked() {}

            override fun onHelpClicked() {}

            override fun onSkipClicked() {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skeleton?.setHeaderContent(
            getString(R.string.freemium_coupon_title),
            null,
            null,
            null,
            false
        )

        // Initial idle look: spinner hidden, no error, switcher on child 1, the same child every
        // non-loading state returns to.
        viewHolder?.apply {
            progressBar.hide()
            hideError()

            switcher.displayedChild = 1
        }

        // Loading shows child 0 with the spinner, Success hands off to showSuccess, and any other
        // state is treated as an error: a warning icon at the end of the field plus the error
        // text, back on child 1.
        viewModel._state.observe(viewLifecycleOwner, Observer { state ->
            if (state is State.Loading) {
                viewHolder?.run {
                    progressBar.show()
                    hideError()

                    switcher.displayedChild = 0
                }
            } else if (state is State.Success) {
                showSuccess(state.value)
            } else {
                viewHolder?.run {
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
        })
        // Login requests are forwarded to the nearest target or parent that implements
        // PremiumFragmentCallbacks; if none is found the request is dropped.
        viewModel._requestLogin.observe(viewLifecycleOwner, EventObserver { request ->
            findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)?.requestLogin(request)
        })

        viewModel.taggingPlan.reportSubscriptionFlowCouponPageOpen()
        // Assigned after the observers are registered, so state changes it causes reach the views.
        viewModel.request = args.argRequest
    }

    override fun onDestroyView() {
        // Cleared before super so late callbacks cannot touch views of a destroyed hierarchy.
        viewHolder = null

        super.onDestroyView()
    }

    private fun onCreateChildView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.premium_coupon, parent, false)
        // Tints the form only when the theme supplies a background colour; otherwise the layout's
        // own background stays.
        _theme?.backgroundColor?.let { ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(it)) }

        val viewHolder = ViewHolder(view)
        viewHolder.confirmButton.setOnClickListener {
            submitCouponCodeAndHideKeyboard(view, viewHolder.editText.text.toString())
        }

        viewHolder.editText.apply {
            setOnClickListener { hideError() }
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) hideError() }

            setOnEditorActionListener { _, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_NULL, EditorInfo.IME_ACTION_DONE -> {
                        // The soft keyboard's Done action passes a null event, while a hardware
                        // Enter arrives as IME_NULL for both key down and key up, so checking
                        // ACTION_DOWN submits only once per press.
                        if (event == null || event.action == KeyEvent.ACTION_DOWN) submitCouponCodeAndHideKeyboard(view, viewHolder.editText.text.toString())
                        true
                    }
                    else -> false
                }
            }
        }

        _theme?.apply {
            // mutate() keeps the colour filter on this bar's own drawable instead of shared
            // drawable state; the colour comes from the default theme and is applied only when a
            // theme argument exists.
            viewHolder.progressBar.indeterminateDrawable.mutate()
                .setColorFilter(fr.m6.m6replay.model.Theme.DEFAULT_THEME.mH2Color, PorterDuff.Mode.SRC_IN)
        }

        this.viewHolder = viewHolder
        return view
    }

    private fun showSuccess(response: PremiumSubscribeResponse.Success.Coupon) {
        findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)?.notifySubscribeResponse(response)

        viewHolder?.apply {
            progressBar.hide()
            hideError()

            switcher.displayedChild = 1
        }
    }

    private fun submitCouponCodeAndHideKeyboard(view: View, inputCode: String) {
        view.hideKeyboard()

        // Locale.US keeps the case mapping independent of the device language, for example "ab1c"
        // becomes "AB1C" on every device.
        val upperCaseCode = inputCode.toUpperCase(Locale.US)
        // An empty code or one rejected by the regex use case is tagged as an error and pushed as
        // State.Error, which the state observer shows as the warning icon and message.
        if (upperCaseCode.isNotEmpty() && viewModel.validateWithRegexUseCase.execute(upperCaseCode)) {
            if (!viewModel.gigyaManager.isConnected) {
                // Keep the code until the user has logged in
                viewModel.pendingCode = upperCaseCode
                viewModel._requestLogin.value = Event(PremiumLoginRequest(false, false))
            } else {
                viewModel.submitCode(upperCaseCode)
            }
        } else {
            viewModel.taggingPlan.reportSubscriptionFlowCouponCodeSubmitError()
            viewModel._state.value = State.Error()
        }
    }

    /**
     * Also run when the field is clicked or gains focus, so the error clears as soon as the user
     * starts correcting.
     */
    fun hideError() {
        viewHolder?.run {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            errorView.visibility = View.GONE
        }
    }

    // AccountListener

    override fun onAccountResult(requestCode: Int, isSuccess: Boolean, callback: AccountCallback?) {
        // The pending code is read and cleared first, so it is submitted at most once and dropped
        // if the user is still not connected; requestCode and isSuccess are not consulted.
        val oldPendingCode = viewModel.pendingCode
        viewModel.pendingCode = null

        if (viewModel.gigyaManager.isConnected && oldPendingCode != null) {
            viewModel.submitCode(oldPendingCode)
        }
    }

    /**
     * Looks up the coupon form's views by id in the inflated premium_coupon layout.
     */
    private class ViewHolder(view: View) {
        val editText: EditText = view.findViewById(R.id.coupon_code)
        val confirmButton: Button = view.findViewById(R.id.coupon_confirm)
        val progressBar:  ContentLoadingProgressBar = view.findViewById(R.id.coupon_loading)
        val switcher: ViewSwitcher = view.findViewById(R.id.coupon_switcher)
        val errorView: TextView = view.findViewById(R.id.coupon_error)
    }

    companion object
}
