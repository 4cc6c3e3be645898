/*
 * Shows a paywall screen inside an onboarding flow: it renders the state of PayWallViewModel and
 * turns the view model's navigation events into calls on parent callbacks or into dialogs.
 * onCreateView inflates the decoration layout, fills the AnimatedToolbarLogoView with four
 * sub-layouts, caches their lookups in PayWallViews and sends clicks to the view model.
 * onViewCreated observes three view-model streams plus a result shared through the parent
 * fragment, and updates the cached views through safe calls because they are cleared when the view
 * is destroyed. An EmptyPayWallState event opens the retrieve dialog with this fragment as its
 * target, and when that dialog is dismissed a ClosedPayWallState event is posted, which reattaches
 * the callback to the onboarding host.
 */
package fr.m6.m6replay.feature.paywall.presentation.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import android.widget.ViewSwitcher
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.sollevia.common.resources.getFormattedText
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.Event
import event.EventObserver
import fr.m6.m6replay.feature.onboarding.FragmentBackgroundLifecycleObserver
import fr.m6.m6replay.feature.onboarding.FragmentResultViewModel
import fr.m6.m6replay.feature.onboarding.OnBoardingFragmentCallback
import fr.m6.m6replay.feature.paywall.presentation.viewmodel.PayWallViewModel
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment
import fr.m6.m6replay.helper.BundlePath
import fragment.args.findParentOfType
import fr.m6.m6replay.provider.BundleProvider
import hu.welnovik.android.rtlmost.R
import app.logout.dialog.LogoutDialogFragment
import app.onboarding.OnBoardingChildHost
import paywall.ClosedPayWallState
import paywall.EmptyPayWallState
import paywall.ErrorPayWallState
import paywall.LoadingPayWallState
import paywall.OpenPayWallState
import elsarix.PayWallFragmentArgs
import app.platform.Result
import fr.m6.tornado.atoms.resolveAttribute
import theme.colorSurface as resolveSurfaceColor
import toothpick.Toothpick
import app.ui2.setTextOrHide
import javax.inject.Inject

/**
 * Implements DismissListener so the retrieve-subscriptions dialog can report back through
 * onDialogDismissed.
 */
class PayWallFragment : BaseFragment(), RetrieveSubscriptionsDialogFragment.DismissListener {

    /**
     * Set by Toothpick.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    internal lateinit var uriLauncher: UriLauncher

    private val args by navArgs<PayWallFragmentArgs>()
    /**
     * Scoped to this fragment, so the paywall state lasts across view recreation but not beyond
     * the fragment.
     */
    private val payWallViewModel: PayWallViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * Owned by the parent fragment, so the result it carries is shared with whatever else is
     * scoped to that parent; requireParentFragment throws if this fragment has no parent.
     */
    private val fragmentResultViewModel: FragmentResultViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = scopedInjectedFactoryProducer()
    )
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var views: PayWallViews? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before any view exists, so uriLauncher is set before the
        // help button can use it.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.view_premium_subscription_flow_onboarding_decoration, container, false).apply {
            // Resolves the theme's window background and passes its raw data to the observer below
            // as the background color; the !! throws if the attribute cannot be resolved.
            val backgroundColorValue = context.theme.resolveAttribute(android.R.attr.windowBackground, TypedValue())!!.data
            val backgroundUrl = BundleProvider.getContentUrl(BundlePath.registerBackgroundAndroidImage)
            // Added to the view lifecycle, so the background is tied to this view instance and not
            // to the fragment.
            viewLifecycleOwner.lifecycle.addObserver(FragmentBackgroundLifecycleObserver(this@PayWallFragment, backgroundColorValue, backgroundUrl))
        }

        val payWallViews = root.findViewById<AnimatedToolbarLogoView>(R.id.animatedToolbar_paywall).apply {
            setToolbarContentOrHide(LayoutInflater.from(toolbarContainer.context).inflate(R.layout.view_paywall_toolbar, toolbarContainer, false))

            setTopContent(LayoutInflater.from(topContainer.context).inflate(R.layout.view_paywall_top, topContainer, false))

            setBottomContent(LayoutInflater.from(bottomContainer.context).inflate(R.layout.view_paywall_bottom, bottomContainer, false).apply {
                val surfaceColor = context.theme.resolveSurfaceColor()
                // mutate() stops the tint from reaching other views that share the same drawable
                // state; SRC_IN keeps the drawable's shape and paints it in the surface color.
                background?.mutate()?.setColorFilter(surfaceColor, PorterDuff.Mode.SRC_IN)
            })
            setSmallContentOrHide(LayoutInflater.from(smallLogoContainer.context).inflate(R.layout.view_paywall_logo, smallLogoContainer, false))
        }.let { animatedToolbarLogoView ->
            PayWallViews(
                root,
                animatedToolbarLogoView.toolbarContainer,
                animatedToolbarLogoView.topContainer,
                animatedToolbarLogoView.bottomContainer
            )
        }
        // Saved before the listeners are set so that the observers registered in onViewCreated
        // find the views.
        views = payWallViews

        payWallViews.let {
            it.retrieveText.text = resources.getFormattedText(R.string.paywall_retrievePurchase_action_android)
            it.subscribeButton.setOnClickListener {
                payWallViewModel.onSubscribeClicked()
            }
            it.retrieveText.setOnClickListener {
                payWallViewModel.onRetrieveClicked()
            }
            it.helpButton.setOnClickListener {
                // Reads helpUri at click time, so a later change in the view model is picked up.
                uriLauncher.launchUri(requireContext(), payWallViewModel.helpUri, false)
            }
            it.accountActionButton.setOnClickListener {
                payWallViewModel.onAccountActionClicked()
            }
        }

        return root
    }

    override fun onDestroyView() {
        // Dropping the reference before super keeps the fragment from holding detached views while
        // it stays on the back stack.
        views = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        payWallViewModel.taggingPlan.reportPayWallPageOpen()

        payWallViewModel.mutableState.observe(
            viewLifecycleOwner,
            Observer { viewState ->
                when (viewState) {
                    is Result.Empty -> {
                        // Empty shows the animator's second child; Success and Failure both go
                        // back to the first child.
                        views?.animator?.displayedChild = 1
                    }
                    is Result.Success -> viewState.value.run {
                        views?.let {
                            it.claimTitle.setTextOrHide(claimTitle)
                            it.claimSubtitle.setTextOrHide(claimSubtitle)
                            it.ixvirixText.setTextOrHide(this.ixvirix)
                            it.subscribeButton.setTextOrHide(actionText)
                            it.retrieveText.isVisible = canRetrieve
                            // The info switcher shows offer details at child 0 and the error text
                            // at child 1.
                            it.infoContainer.displayedChild = 0
                            it.animator.displayedChild = 0
                        }
                    }
                    is Result.Failure -> {
                        // A failure without a throwable, or one whose message is null, falls back
                        // to the generic error string.
                        val errorMessage = viewState.throwable?.message
                        views?.let {
                            it.errorText.text = errorMessage ?: getString(R.string.paywall_generic_error)
                            it.infoContainer.displayedChild = 1
                            it.animator.displayedChild = 0
                        }
                    }
                }
            }
        )

        // A second stream whose value is used only as the account-action button label.
        payWallViewModel.state.observe(viewLifecycleOwner, Observer {
            views?.accountActionButton?.text = it
        })

        payWallViewModel.navigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    is LoadingPayWallState -> {
                        // Each branch reads args.argCallback with !!, so navigation throws if the
                        // fragment was opened without a callback argument.
                        findParentOfType(OnBoardingFragmentCallback::class.java)?.showAccountScreen(
                            OnBoardingFragmentCallback.AccountScreen.LOGIN,
                            args.argCallback!!,
                            true,
                            ArgsFields(emptyList()),
                            false
                        )
                    }
                    is ErrorPayWallState -> {
                        findParentOfType(OnBoardingFragmentCallback::class.java)?.showOffers(
                            InitialRequestedOffers.All,
                            args.argCallback!!
                        )
                    }
                    is EmptyPayWallState -> {
                        RetrieveSubscriptionsDialogFragment.newInstance(RequestedOffers.All)
                            .let {
                                // Targeting this fragment lets the dialog find the DismissListener
                                // that leads to onDialogDismissed.
                                it.setTargetFragment(this, 0)
                                it.show(parentFragmentManager, null)
                            }
                    }
                    is OpenPayWallState -> {
                        LogoutDialogFragment().show(parentFragmentManager, "DIALOG_LOGOUT_CONFIRMATION")
                    }
                    is ClosedPayWallState -> {
                        // The host is looked up by type; if none is found, the call is skipped.
                        findParentOfType(OnBoardingChildHost::class.java)?.attachCallback(args.argCallback!!)
                    }
                }
            }
        )

        // Once a pending result comes back, reopen the retrieve dialog if the user is now connected
        fragmentResultViewModel.result.observe(
            viewLifecycleOwner,
            Observer {
                with(payWallViewModel) {
                    // Clearing the flag means only the first result after initialization can
                    // reopen the dialog; later results do nothing until the view model sets it
                    // again.
                    if (isInitialized) {
                        isInitialized = false
                        if (premiumUserManager.isConnected()) {
                            // Goes through the same navigation stream, so the EmptyPayWallState
                            // branch above opens the retrieve dialog.
                            payWallViewModel.navigationEvents.value = Event(EmptyPayWallState)
                        }
                    }
                }
            }
        )
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
        // Closing the retrieve dialog always leads to the ClosedPayWallState branch, which
        // reattaches the callback to the host.
        payWallViewModel.navigationEvents.value = Event(ClosedPayWallState)
    }

    /**
     * Does every lookup once per view; each view is searched for inside the container that holds
     * it.
     */
    private class PayWallViews(rootView: View, toolbarView: View, topView: View, bottomView: View) {
        val animator: ViewAnimator = rootView.findViewById(R.id.viewAnimator_paywall)
        val helpButton: Button = toolbarView.findViewById(R.id.textView_paywallToolbar_help)
        val accountActionButton: Button = toolbarView.findViewById(R.id.textView_paywallToolbar_accountAction)
        val claimTitle: TextView = topView.findViewById(R.id.textView_paywallTop_claimTitle)
        val claimSubtitle: TextView = topView.findViewById(R.id.textView_paywallTop_claimSubtitle)
        val infoContainer: ViewSwitcher = bottomView.findViewById(R.id.viewSwitcher_paywallBottom_container)
        /**
         * These four live inside the switcher, so they must be found after infoContainer.
         */
        val ixvirixText: TextView = infoContainer.findViewById(R.id.textView_paywallBottom_ixvirixText)
        val subscribeButton: Button = infoContainer.findViewById(R.id.button_paywallBottom_subscribe)
        val retrieveText: TextView = infoContainer.findViewById(R.id.textView_paywallBottom_retrieve)
        val errorText: TextView = infoContainer.findViewById(R.id.textView_paywallBottom_error)
    }

    companion object {
        const val requestCode = 0
    }
}
