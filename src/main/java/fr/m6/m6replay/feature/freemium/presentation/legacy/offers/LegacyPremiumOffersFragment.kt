/*
 * Shows a list of premium offers, lets the user log in or subscribe from any of them, and walks
 * through any subscribe warning dialogs before subscribing. onCreate injects dependencies and
 * sends a Refresh effect to the view model. onViewCreated then observes two streams: navigation
 * events, which are forwarded to the parent's PremiumFragmentCallbacks or shown as a
 * SimpleDialogFragment, and state, which rebuilds or updates the offer views and footer. The offer
 * views are kept in a view holder and moved between a vertical and a horizontal container
 * according to a resource flag. Clicks, dialog answers and account results read the view model's
 * current state and push new events into the same event LiveData the fragment observes.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.offers

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import android.widget.ViewAnimator
import android.widget.ViewSwitcher

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.freemium.presentation.Callbacks
import fr.m6.m6replay.feature.freemium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration
import premium.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.premium.presentation.offers.AbstractPremiumOffersViewModel
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumFragmentCallbacks
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFlowAccountListener
import bootstrap.FormFactory
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.fragment.AnimatedFragment as BaseAnimationFragment
import fr.m6.m6replay.fragment.SimpleDialogFragment
import event.Event
import event.EventObserver

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

import toothpick.Toothpick

/**
 * Acts as the account-result listener and as the target of its own warning dialogs, so login
 * results and dialog answers come back through the overrides at the end of the class.
 */
class LegacyPremiumOffersFragment :
    BaseAnimationFragment(),
    PremiumSubscriptionFlowAccountListener,
    SimpleDialogFragment.Listener {

    @Inject
    lateinit var deepLinkCreator: CommonDeepLinkCreator

    @Inject
    lateinit var uriLauncher: UriLauncher

    @Inject
    lateinit var formFactory: FormFactory

    private val viewModel by injectedViewModels<LegacyPremiumOffersViewModel>()

    private val args by navArgs<LegacyPremiumOffersFragmentArgs>()

    /**
     * Caches the views found in the inflated offers layout. An instance exists only between
     * onCreateView and onDestroyView.
     */
    private class ViewHolder(
        view: View,
        inflater: LayoutInflater,
        deepLinkCreator: CommonDeepLinkCreator,
        uriLauncher: UriLauncher,
        formFactory: FormFactory,
    ) {
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_packInformation)
        val packContentsViewSwitcher: ViewSwitcher = view.findViewById(R.id.pack_contents)
        val verticalPackContents: ViewGroup = view.findViewById(R.id.vertical_pack_contents)
        val horizontalPackContents: ViewGroup = view.findViewById(R.id.horizontal_pack_contents)
        // Holds one view per offer item, in the same order as model.items. The in-place update
        // path relies on this to pair views and items by index.
        val contentViews = ArrayList<LegacyPremiumOfferView>()
        val errorTextView: TextView = view.findViewById(R.id.textView_packInformation_error)
        val errorOkButton: TextView = view.findViewById(R.id.ok)
        val footer: ViewGroup = view.findViewById(R.id.footer)
        // Built against the footer container, so footer blocks it creates are inflated for that
        // parent.
        val footerBlocksFactory: LegacyPremiumOffersFooterBlockViewFactory = LegacyPremiumOffersFooterBlockViewFactory(footer.context, inflater, footer, deepLinkCreator, uriLauncher, view, formFactory)
    }

    /**
     * Is null whenever no view exists, and the state observer does nothing while it is null.
     */
    private var holder: ViewHolder? = null

    private val decoration = PremiumSubscriptionFlowLegacyDecoration()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onCreateView, because the view holder constructor reads the
        // injected fields.
        Toothpick.inject(this, getScope())

        val arguments = AbstractPremiumOffersViewModel.Arguments(
            requestedOffers = args.argRequestedOffers,
            media = args.argMedia,
            program = args.argProgram,
            legacyOrigin = args.argLegacyOrigin,
            screen = ProfileScreen.OFFERS,
        )
        // A Refresh effect is sent on every onCreate, so a recreated fragment asks for fresh
        // offers built from its navigation arguments.
        val refreshEffect = AbstractPremiumOffersViewModel.Effect.Refresh(arguments)
        viewModel.effectSubject.onNext(refreshEffect)
    }

    /**
     * The decoration creates the outer frame, and the lambda inflates the offers layout inside it.
     * A skip click in the frame sends the same quit request as the error OK button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        decoration.onCreateView(
            inflater,
            container,
            { layoutInflater, viewGroup ->
                val view = layoutInflater.inflate(R.layout.legacy_premium_offers_fragment, viewGroup, false)
                val holder = ViewHolder(view, layoutInflater, deepLinkCreator, uriLauncher, formFactory)
                holder.errorOkButton.setOnClickListener {
                    getCallback<PremiumFragmentCallbacks>()?.requestQuit(PremiumQuitRequest(false, false, null))
                }

                // Publishing the holder here makes it visible to the state observer, which is
                // registered later in onViewCreated.
                this.holder = holder
                view
            },
            object : Callbacks {
                override fun onSkipClicked() {
                    getCallback<PremiumFragmentCallbacks>()?.requestQuit(PremiumQuitRequest(false, false, null))
                }
            }
        )

    /**
     * Releases every reference to views of the destroyed hierarchy so that none outlive it. The
     * decoration's holder and the offer view list are cleared as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        decoration.holder = null
        holder?.contentViews?.clear()
        holder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model emits events wrapped in Event. Each kind is passed to the parent
        // callbacks, except DisplayWarning, which opens a dialog in this fragment.
        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            EventObserver { event ->
                when (event) {
                    is AbstractPremiumOffersViewModel.NavigationEvent.Login -> {
                        getCallback<PremiumFragmentCallbacks>()?.requestLogin(event.request)
                    }
                    is AbstractPremiumOffersViewModel.NavigationEvent.Subscribe -> {
                        getCallback<PremiumFragmentCallbacks>()?.requestSubscribe(event.request)
                    }
                    is AbstractPremiumOffersViewModel.NavigationEvent.NotifySubscribeSuccess -> {
                        getCallback<PremiumFragmentCallbacks>()?.notifySubscribeResponse(event.response)
                    }
                    is AbstractPremiumOffersViewModel.NavigationEvent.Quit -> {
                        getCallback<PremiumFragmentCallbacks>()?.requestQuit(event.request)
                    }
                    is AbstractPremiumOffersViewModel.NavigationEvent.DisplayWarning -> {
                        val dialogModel = event.model
                        // The offer's identity goes into the dialog's extras so that
                        // onDialogPositiveClick can find the same item again.
                        val extras = bundleOf(
                            EXTRA_OFFER_CODE to dialogModel.offerCode,
                            EXTRA_VARIANT_ID to dialogModel.variantId,
                            EXTRA_PSP_CODE to dialogModel.pspCode
                        )
                        val dialog = SimpleDialogFragment()
                        dialog.arguments = bundleOf(
                            "ARGS_TITLE" to dialogModel.title,
                            "ARGS_MESSAGE" to dialogModel.message,
                            "ARGS_POSITIVE_BUTTON_TEXT" to dialogModel.positiveButtonText,
                            "ARGS_NEGATIVE_BUTTON_TEXT" to dialogModel.negativeButtonText,
                            "ARGS_EXTRAS" to extras
                        )
                        // This fragment is set as the dialog's target because it implements
                        // SimpleDialogFragment.Listener.
                        @Suppress("DEPRECATION")
                        dialog.setTargetFragment(this@LegacyPremiumOffersFragment, 0)
                        // The dialog is shown under the warning's tag. onDialogPositiveClick
                        // matches dialog.tag against subscribeWarnings to learn which warning was
                        // answered.
                        dialog.show(parentFragmentManager, dialogModel.tag)
                    }
                }
            }
        )

        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { stateOrBlank ->
                val holder = holder

                // Updates are skipped while the view is gone and while the state is still
                // NotInitialized.
                if (holder != null && stateOrBlank != LegacyPremiumOffersViewModel.LegacyState.NotInitialized) {
                    when (stateOrBlank) {
                        is LegacyPremiumOffersViewModel.LegacyState.Success -> {
                            val model = stateOrBlank.model
                            val delta = stateOrBlank.delta

                            if (context != null && this@LegacyPremiumOffersFragment.view != null) {
                                // The fast path runs only when the delta is ItemsContent and its
                                // item count equals the number of existing views. For example,
                                // with 3 views and 3 items each view gets the new theme and model,
                                // while the header, the footer and the layout stay untouched. Any
                                // other case rebuilds everything.
                                if (delta is LegacyPremiumOffersViewModel.StateDelta.ItemsContent &&
                                    delta.items.size == holder.contentViews.size
                                ) {
                                    // Same number of items, so the existing views are updated in place
                                    holder.contentViews.forEachIndexed { index, offerView ->
                                        val listItem = model.items[index]
                                        offerView.theme = listItem.theme
                                        offerView.setModel(listItem)
                                    }
                                } else {
                                    // Display the content
                                    decoration.showContent()
                                    // Child 0 of the fragment's animator holds the offers. The
                                    // error branch uses child 1 for the error text.
                                    holder.viewAnimator.displayedChild = 0

                                    // Set header
                                    decoration.setHeaderContent(
                                        statePathForDynamicContent = model.headerPackLogoPath,
                                        headerTitle = model.headerTitle,
                                        headerImageStatePath = model.headerImageKey,
                                        textColor = model.theme?.mH1Color,
                                        autoHide = true
                                    )

                                    // Fill and update content
                                    holder.contentViews.clear()
                                    // A fresh view and fresh callbacks are created for each item.
                                    // The callbacks read viewModel.stateValue when clicked, not
                                    // the model captured here.
                                    model.items.forEach { listItem ->
                                        val itemView = LegacyPremiumOfferView(holder.viewAnimator.context)
                                        itemView.theme = listItem.theme
                                        itemView.setModel(listItem)
                                        itemView.callbacks = object : LegacyPremiumOfferView.Callbacks {
                                            override fun onLoginClicked(offerCode: String, variantId: String, pspCode: String) {
                                                val state = viewModel.stateValue
                                                // A click is ignored unless the view model currently
                                                // holds Content and the clicked offer is found among
                                                // its items.
                                                if (state is AbstractPremiumOffersViewModel.Content) {
                                                    val item = viewModel.findItem(state.items, offerCode, variantId, pspCode)
                                                    if (item != null) {
                                                        // The item and arguments are kept for
                                                        // onAccountResult, which checks whether the offer
                                                        // was already bought once login returns.
                                                        viewModel.pendingItemForAlreadyPurchasedCheck = item
                                                        viewModel.pendingArguments = state.arguments
                                                        val event = AbstractPremiumOffersViewModel.NavigationEvent.Login(
                                                            PremiumLoginRequest(
                                                                shouldDisplayAlert = false,
                                                                isAutomaticFavoriteCreationAuthorized = false,
                                                                externalDataSubscriptionVerificationRequests = listOf(),
                                                            )
                                                        )
                                                        // Writing into the view model's event LiveData sends
                                                        // the Login event through the observer above, on to
                                                        // requestLogin.
                                                        viewModel._navigationEvents.value = Event(event)
                                                    }
                                                }
                                            }

                                            override fun onSubscribeClicked(offerCode: String, variantId: String, pspCode: String) {
                                                val state = viewModel.stateValue
                                                if (state is AbstractPremiumOffersViewModel.Content) {
                                                    val item = viewModel.findItem(state.items, offerCode, variantId, pspCode)
                                                    if (item != null) {
                                                        // Warnings are tried from index 0 first. When no
                                                        // warning event is produced, the subscribe event is
                                                        // sent instead.
                                                        val event = viewModel.createWarningNavigationEvent(item, state.arguments, 0)
                                                            ?: viewModel.createSubscribeNavigationEvent(item, state.fields)
                                                        viewModel._navigationEvents.value = Event(event)
                                                    }
                                                }
                                            }
                                        }
                                        holder.contentViews.add(itemView)
                                    }
                                    // The new views have no parent yet. This call attaches them to
                                    // the container that matches the current orientation flag.
                                    switchContentsOrientationIfNeeded()
                                    // The footer is cleared first so that each rebuild leaves only
                                    // the blocks of the current model.
                                    holder.footer.removeAllViews()
                                    for (block in model.footerBlockList) {
                                        holder.footer.addView(holder.footerBlocksFactory.createView(block, model.theme))
                                    }
                                }
                            }
                        }
                        is LegacyPremiumOffersViewModel.LegacyState.Loading -> {
                            // Loading switches the decoration's own animator, not the fragment's,
                            // and leaves the offer views as they are.
                            decoration.holder?.viewAnimator?.displayedChild = 1
                        }
                        is LegacyPremiumOffersViewModel.LegacyState.Error -> {
                            val message = stateOrBlank.message
                            if (holder != null) {
                                decoration.showContent()
                                holder.viewAnimator.displayedChild = 1
                                holder.errorTextView.text = message
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The orientation flag comes from resources and can differ after a configuration change, so
     * the existing views are moved again without being rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        switchContentsOrientationIfNeeded()
    }

    private fun switchContentsOrientationIfNeeded() {
        // Both containers are emptied before re-adding. Otherwise a view still attached to one
        // container would be added to another, and Android rejects adding a child that already has
        // a parent.
        if (resources.getBoolean(R.bool.premiumOffer_listHorizontal)) {
            holder?.apply {
                verticalPackContents.removeAllViews()
                horizontalPackContents.removeAllViews()
                contentViews.forEach { view ->
                    val params = view.createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    horizontalPackContents.addView(view, params)
                }
                // Switcher child 1 is the horizontal container and child 0 the vertical one.
                packContentsViewSwitcher.displayedChild = 1
            }
        } else {
            holder?.apply {
                horizontalPackContents.removeAllViews()
                verticalPackContents.removeAllViews()
                // Converts 4dp to pixels and truncates the result; at a density of 2.0 this gives
                // 8px.
                val verticalSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
                contentViews.forEachIndexed { index, view ->
                    val params = view.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    // Every item after the first gets the 4dp gap, unless its params already have
                    // a top margin. For example, items 1 and 2 of 3 get 8px at density 2.0.
                    if (index > 0 && params.topMargin == 0) {
                        params.topMargin = verticalSpace
                    }
                    verticalPackContents.addView(view, params)
                }
                packContentsViewSwitcher.displayedChild = 0
            }
        }
    }

    /**
     * Builds params from the view's current layout params when it has any and overrides width and
     * height. Otherwise new params are created with just the given size.
     */
    private fun LegacyPremiumOfferView.createLayoutParams(width: Int, height: Int): LayoutParams {
        return if (layoutParams != null) {
            LayoutParams(layoutParams).apply {
                this.width = width
                this.height = height
            }
        } else {
            LayoutParams(
                width,
                height
            )
        }
    }

    /**
     * Acts only when offers are loaded and the premium provider is no longer loading user
     * subscriptions. If subscriptions are still loading, the pending item stays for a later call.
     */
    override fun onAccountResult() {
        val content = viewModel.stateValue as? AbstractPremiumOffersViewModel.Content
        if (content != null && !viewModel.isLoadingUserSubscriptionsUseCase.premiumProvider.isLoadingUserSubscriptions()) {
            // The pending values are cleared before the check, so a given pending item is checked
            // at most once.
            val pendingItem = viewModel.pendingItemForAlreadyPurchasedCheck
            viewModel.pendingItemForAlreadyPurchasedCheck = null
            viewModel.pendingArguments = null
            if (pendingItem != null) {
                viewModel.checkAlreadyPurchased(pendingItem, content.arguments)
            }
        }
    }

    override fun onDialogPositiveClick(dialog: DialogFragment, extras: Bundle?) {
        // Dismisses with state loss allowed, so the dialog closes even after the fragment's state
        // has been saved.
        dialog.dismissAllowingStateLoss()
        val offerCode = extras?.getString(EXTRA_OFFER_CODE)
        val variantId = extras?.getString(EXTRA_VARIANT_ID)
        val pspCode = extras?.getString(EXTRA_PSP_CODE)

        val dialogTag = dialog.tag
        // Returns without action unless the dialog has a tag and the extras carry all three offer
        // keys.
        if (offerCode == null || dialogTag == null || variantId == null || pspCode == null) {
            return
        }

        // Uses the no-argument Handler, which posts to the calling thread's Looper. The lookup
        // therefore runs after this callback has returned.
        Handler().post {
            val state = viewModel.stateValue
            if (state is AbstractPremiumOffersViewModel.Content) {
                val item = viewModel.findItem(state.items, offerCode, variantId, pspCode)
                if (item == null) {
                    return@post
                }
                // Looks up the answered warning by the dialog's tag and stops if no warning has
                // that tag.
                val warning = viewModel.subscribeWarnings
                    .find { it.dialogTag == dialogTag }
                    ?: return@post

                // Confirming a warning that cannot be skipped does not move the flow forward.
                if (!warning.canSkip) {
                    return@post
                }

                // The next warning index is one past the answered warning's position. For example,
                // answering the warning at index 0 asks for index 1, and if no event is produced
                // for it the flow falls back to the subscribe event.
                val warningIndex = viewModel.subscribeWarnings.indexOf(warning)
                    .takeIf { it > -1 }
                    ?.let { it + 1 }
                    ?: return@post

                val event = viewModel.createWarningNavigationEvent(item, state.arguments, warningIndex)
                    ?: viewModel.createSubscribeNavigationEvent(item, state.fields)

                viewModel._navigationEvents.value = Event(event)
            }
        }
    }

    /**
     * Negative, neutral and cancel answers are ignored, so the warning flow simply stops there.
     */
    override fun onDialogNegativeClick(dialog: DialogFragment, extras: Bundle?) = Unit
    override fun onDialogNeutralClick(dialog: DialogFragment, extras: Bundle?) = Unit
    override fun onDialogCancel(dialog: DialogFragment, extras: Bundle?) = Unit

    /**
     * These keys connect the extras written when a warning dialog is shown to the ones read in
     * onDialogPositiveClick.
     */
    private companion object {
        const val EXTRA_OFFER_CODE = "EXTRA_OFFER_CODE"
        const val EXTRA_VARIANT_ID = "EXTRA_VARIANT_ID"
        const val EXTRA_PSP_CODE = "EXTRA_PSP_CODE"
    }
}
