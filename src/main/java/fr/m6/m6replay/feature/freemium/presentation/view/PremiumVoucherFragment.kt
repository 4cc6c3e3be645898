/*
 * Shows a form for entering a premium voucher code inside a shared offer-page skeleton, and hands
 * the outcome to the parent subscription fragment. onCreate reads the offer, variant and payment
 * codes from the arguments, and the skeleton then calls onCreateChildView to build and wire the
 * form. Submitting, by button or keyboard, passes the text to the view model. onViewCreated
 * observes two streams: the state stream drives the loading, success and error display, and the
 * requestLogin stream asks the parent to start a login carrying the coupon. The ViewHolder exists
 * only between onCreateChildView and onDestroyView, so every UI update checks it first.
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
import fr.m6.m6replay.common.inject.injectedFactoryProducer
import fr.m6.m6replay.common.inject.scope
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.freemium.presentation.model.CouponLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.VoucherSuccessModel
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumVoucherViewModel
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.fragment.subscription.PremiumSubscriptionFragment
import fr.m6.m6replay.helper.BundlePath
import app.view.hideKeyboard
import fr.m6.m6replay.model.State
import fr.m6.m6replay.model.Theme
import fr.m6.m6replay.provider.BundleProvider
import event.Event
import toothpick.Toothpick
import javax.inject.Inject

class PremiumVoucherFragment : BaseFragment() {

    private val viewModel: PremiumVoucherViewModel by viewModels(factoryProducer = injectedFactoryProducer)

    @Inject
    lateinit var skeleton: PremiumOfferPageSkeleton
    /**
     * Set in onCreate with a non-null assertion, so a missing argument throws there; newInstance
     * always supplies these three.
     */
    private lateinit var offerCode: String
    private lateinit var variantId: String
    private lateinit var pspCode: String
    /**
     * Null means the edit text starts empty.
     */
    private var prefilledCoupon: String? = null
    private var _theme: Theme? = null

    /**
     * Null outside the view lifecycle; each UI update goes through viewHolder?.let so it does
     * nothing when no view exists.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offerCode = arguments?.getString(OFFER_CODE_ARG)!!
        variantId = arguments?.getString(VARIANT_ID_CODE_ARG)!!
        pspCode = arguments?.getString(PSP_CODE_ARG)!!
        prefilledCoupon = arguments?.getString(PREFILLE_COUPON_ARG)
        _theme = arguments?.getParcelable(THEME_ARG)
        // Runs in onCreate so that skeleton is injected before onCreateView uses it.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The skeleton owns the outer layout and calls onCreateChildView to build the inner
        // content; header callbacks are left empty here.
        return skeleton.onCreateView(inflater, container, ::onCreateChildView, object : Callbacks {
            override fun onHelpClicked() {}

            override fun onAccountClicked() {}

            override fun onSkipClicked() {}
        })
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no references to the destroyed views.
        viewHolder = null
        super.onDestroyView()
    }

    private fun onCreateChildView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.premium_voucher, container, false)
        _theme?.let {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(it.mC2Color))
        }
        val viewHolder = ViewHolder(view)

        viewHolder.confirmButton.setOnClickListener {
            submitCouponCodeAndHideKeyboard(view, viewHolder.editText.text.toString())
        }

        viewHolder.editText.apply {
            // Tapping the field or giving it focus clears any error icon and message from a failed
            // attempt.
            setOnClickListener { hideError() }
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    hideError()
                }
            }
            setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_NULL, EditorInfo.IME_ACTION_DONE -> {
                        // A hardware Enter key arrives as IME_NULL with a KeyEvent for both down
                        // and up, so only ACTION_DOWN submits and one press sends one request; the
                        // soft keyboard's Done action passes a null event. Both actions are
                        // consumed.
                        if (event == null || event.action == KeyEvent.ACTION_DOWN) submitCouponCodeAndHideKeyboard(view, viewHolder.editText.text.toString())
                        true
                    }
                    else -> false
                }
            })
            // Filled after the listeners are attached; setText triggers neither the click nor the
            // focus listener.
            prefilledCoupon?.let {
                setText(it)
            }
        }
        _theme?.let {
            // mutate() gives this bar its own drawable state, so the theme tint does not reach
            // other views that share the drawable.
            viewHolder.progressBar.indeterminateDrawable.mutate().setColorFilter(it.mH2Color, PorterDuff.Mode.SRC_IN)
        }
        this.viewHolder = viewHolder
        return view
    }

    private fun submitCouponCodeAndHideKeyboard(view: View, coupon: String) {
        view.hideKeyboard()
        viewModel.onValidateCodeRequested(coupon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = getString(R.string.freemium_voucher_title)
        skeleton.setHeaderContent(
            null,
            name,
            BundleProvider.getContentUrl(BundlePath.registerBackgroundAndroidImage),
            Theme.DEFAULT_THEME?.mH1Color,
            false
        )

        // Starting display: progress hidden, no error, and switcher child 1, which is also shown
        // after success or error. Child 0 appears only while loading.
        viewHolder?.let {
            it.progressBar.hide()
            hideError()
            it.switcher.displayedChild = 1
        }
        // Loading shows the progress child, Success forwards the receipt, and every other value,
        // null included, is shown as an error with a warning icon on the field.
        val mViewModelObserver = Observer<State<VoucherSuccessModel>?> { state ->
            if (state is State.Loading) {
                viewHolder?.let {
                    it.progressBar.show()
                    hideError()
                    it.switcher.displayedChild = 0
                }
            } else if (state is State.Success<VoucherSuccessModel>) {
                // The value is asserted non-null, so a Success state without a value throws.
                showSuccess(state.value!!)
            } else {
                viewHolder?.let {
                    it.progressBar.hide()
                    it.editText.apply {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            AppCompatResources.getDrawable(context, R.drawable.ico_warning),
                            null
                        )
                    }
                    it.errorView.visibility = View.VISIBLE
                    it.switcher.displayedChild = 1
                }
            }
        }
        viewModel.state.observe(viewLifecycleOwner, mViewModelObserver)
        viewModel.requestLogin.observe(
            viewLifecycleOwner,
            { requestModelEvent: Event<CouponLoginRequest>? ->
                val requestModel = requestModelEvent?.contentIfNotHandled
                if (requestModel != null) {
                    val offerCode = requestModel.offerCode
                    val variantId = requestModel.variantId
                    val pspCode = requestModel.pspCode
                    val coupon = requestModel.coupon
                    val listener = parentFragment as? Listener
                    if (listener != null) {
                        // The parent is first tested against Listener and then cast to
                        // PremiumSubscriptionFragment.
                        val subscriptionFragment = listener as PremiumSubscriptionFragment
                        // The coupon is stored on the parent before the login launch, so it is set
                        // by the time the login call runs.
                        subscriptionFragment.mPendingCoupon = coupon
                        // 3: login request code for the coupon flow
                        subscriptionFragment.launchLoginProcess(
                            3,
                            offerCode,
                            variantId,
                            pspCode
                        )
                    }
                }
            }
        )
        // Both observers are registered before init, so the states init produces reach the UI
        // above.
        viewModel.onBririToPageOpen()
        viewModel.init(offerCode, variantId, pspCode, prefilledCoupon)
    }

    private fun hideError() {
        viewHolder?.let {
            it.editText.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            it.errorView.visibility = View.GONE
        }
    }

    /**
     * Passes the validated receipt to the parent for checking, then returns the form to its idle
     * display with no error.
     */
    private fun showSuccess(successModel: VoucherSuccessModel) {
        val offerCode = successModel.offerCode
        val variantId = successModel.variantId
        val pspCode = successModel.pspCode
        val receipt = successModel.receipt
        val listener = parentFragment as? Listener
        if (listener != null) {
            val subscriptionFragment = listener as PremiumSubscriptionFragment
            subscriptionFragment.doCheckReceipt(offerCode, variantId, pspCode, receipt)
        }
        viewHolder?.let {
            it.progressBar.hide()
            hideError()
            it.switcher.displayedChild = 1
        }
    }

    /**
     * Finds the form's views once for each inflated child view, so handlers and observers reuse
     * the same references.
     */
    class ViewHolder(view: View) {
        val editText: EditText = view.findViewById(R.id.voucher_code)
        val confirmButton: Button = view.findViewById(R.id.voucher_confirm)
        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.voucher_loading)
        val switcher: ViewSwitcher = view.findViewById(R.id.voucher_switcher)
        val errorView: TextView = view.findViewById(R.id.voucher_error)
    }

    /**
     * Carries no methods. A parent that implements it is also cast to PremiumSubscriptionFragment.
     */
    interface Listener

    companion object {
        private const val OFFER_CODE_ARG = "OFFER_CODE_ARG"
        private const val VARIANT_ID_CODE_ARG = "VARIANT_ID_CODE_ARG"
        private const val PSP_CODE_ARG = "PSP_CODE_ARG"
        private const val PREFILLE_COUPON_ARG = "PREFILLE_COUPON_ARG"
        private const val THEME_ARG = "THEME_ARG"

        /**
         * Packs the arguments that onCreate reads back. A null prefilledCoupon or theme is stored
         * as null and read back as null.
         */
        fun newInstance(offerCode: String, variantId: String, pspCode: String, prefilledCoupon: String?, theme: Theme?): PremiumVoucherFragment {
            val voucherFragment = PremiumVoucherFragment()
            val args = Bundle()
            args.putString(OFFER_CODE_ARG, offerCode)
            args.putString(VARIANT_ID_CODE_ARG, variantId)
            args.putString(PSP_CODE_ARG, pspCode)
            args.putString(PREFILLE_COUPON_ARG, prefilledCoupon)
            args.putParcelable(THEME_ARG, theme)
            voucherFragment.arguments = args
            return voucherFragment
        }
    }
}
