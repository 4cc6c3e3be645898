/*
 * Shows the user's subscriptions in the settings screen and sends their actions to
 * SubscriptionsViewModel. Views are looked up into a ViewHolder when the view is created and
 * released when it is destroyed. Each resume sends a Load effect. Observed states switch the
 * ViewAnimator between the loading child (0), the content child (1) and the empty child (2).
 * Observed events show dialogs, open links, navigate to the premium offers screen or open the
 * retrieve-subscriptions dialog, and dialog callbacks on this fragment send their results back to
 * the view model.
 */
package fr.m6.m6replay.feature.settings.subscriptions.view

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.clicks.SettingsSubscriptionsModel as SubscriptionItemModel
import app.clicks.SubscriptionItemView
import event.EventObserver
import app.media.MediaUtils
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import fr.m6.tornado.atoms.resolveAttribute
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.feature.settings.subscriptions.viewmodel.SubscriptionsViewModel
import fr.m6.m6replay.fragment.AnimatedFragment
import fr.m6.m6replay.fragment.RetrieveSubscriptionsDialogFragment
import fr.m6.m6replay.fragment.SimpleDialogFragment
import fr.m6.m6replay.util.Origin
import premium.subscription.ui.SubscriptionsFragmentDirections
import premium.subscription.ui.SubscriptionsView

/**
 * The fragment implements both dialog listener interfaces so that dialogs it targets can report
 * their button presses and dismissals back here.
 */
class SubscriptionsFragment : AnimatedFragment(), SimpleDialogFragment.Listener, RetrieveSubscriptionsDialogFragment.DismissListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every UI update goes through a null check,
     * so a state or helper call that runs while no view exists changes nothing.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * The view model is scoped to this fragment and built by the factory that
     * scopedInjectedFactoryProducer supplies, so it outlives view recreation.
     */
    private val viewModel: SubscriptionsViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Looks each child view up once per view creation, so later state updates do not repeat
     * findViewById calls.
     */
    class ViewHolder(view: View) {
        val animator: ViewAnimator = view.findViewById(ViewIds.viewAnimator_settingsSubscriptions)
        val emptyTitle: TextView = view.findViewById(ViewIds.textView_settingsSubscriptions_emptyTitle)
        val emptyRetryButton: Button = view.findViewById(ViewIds.button_settingsSubscriptions_emptyRetrieve)
        val retryButton: Button = view.findViewById(ViewIds.button_settingsSubscriptions_retrieve)
        val container: FrameLayout = view.findViewById(ViewIds.frameLayout_subscriptions_container)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutResources.fragment_subscriptions, container, false)

        val viewHolder = ViewHolder(view).apply {
            // Both retry buttons send the same OnRetrieveSubscriptionsClicked effect through
            // retrieveSubscriptions.
            retryButton.setOnClickListener { retrieveSubscriptions() }
            emptyRetryButton.setOnClickListener { retrieveSubscriptions() }
        }

        this.viewHolder = viewHolder

        return view
    }

    override fun onDestroyView() {
        // The reference is dropped before super so that the fragment holds no views from a
        // destroyed hierarchy while it stays alive without a view.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after returning from navigation, an opened
        // link or a dialog.
        viewModel.actions.onNext(SubscriptionsViewModel.Effect.Load)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing through viewLifecycleOwner ties updates to the current view; Idle leaves
        // whatever is shown unchanged.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                SubscriptionsViewModel.State.Idle -> Unit
                SubscriptionsViewModel.State.Loading -> {
                    // Child 0 (DEFAULT_POSITION) is the loading child.
                    viewHolder?.animator?.displayedChild = DEFAULT_POSITION
                }
                is SubscriptionsViewModel.State.Error -> {
                    // A null message falls back to the generic error string inside showEmptyState.
                    showEmptyState(state.message)
                }
                is SubscriptionsViewModel.State.NoOffer -> {
                    // NoOffer and SingleSubscribedOffer both render one themed item view;
                    // canRetrieve controls whether the retry button appears under it.
                    viewHolder?.let { vh ->
                        showContent(createSubscriptionView(vh, state.noSubscriptionItem), state.canRetrieve)
                    }
                }
                is SubscriptionsViewModel.State.SingleSubscribedOffer -> {
                    viewHolder?.let { vh ->
                        showContent(createSubscriptionView(vh, state.subscription), state.canRetrieve)
                    }
                }
                is SubscriptionsViewModel.State.SubscribedAndAvailableOffers -> {
                    // With several items, a SubscriptionsView list is built instead, sharing the
                    // same action listener as single items.
                    viewHolder?.let { vh ->
                        val subscriptionsView = SubscriptionsView(vh.container.context).apply {
                            callback = subscriptionsListener
                            models = state.items
                        }

                        showContent(subscriptionsView, state.canRetrieve)
                    }
                }
            }
        }

        viewModel.events.observe(
            viewLifecycleOwner,
            EventObserver(
                { event ->
                    when (event) {
                        is SubscriptionsViewModel.Event.Dialog -> {
                            // The first text is not displayed; it travels in the extras under
                            // EXTRA_CODE and comes back in onDialogNeutral, while event.tag lets
                            // the view model identify which dialog answered.
                            SimpleDialogFragment.Builder().apply {
                                setTitle(event.secondText)
                                setMessage(event.thirdText)
                                setPositiveButtonText(event.fourthText)
                                setNegativeButtonText(event.fifthText)
                                setExtras(
                                    Bundle().apply {
                                        putString("EXTRA_CODE", event.firstText)
                                    }
                                )

                                // Targeting this fragment is what routes the dialog's button
                                // callbacks to the Listener methods below.
                                targetFragment = this@SubscriptionsFragment
                            }.build().show(parentFragmentManager, event.tag)
                        }

                        is SubscriptionsViewModel.Event.Link -> MediaUtils.openLink(requireContext(), event.value)

                        is SubscriptionsViewModel.Event.Offers ->
                            findNavController().navigate(
                                SubscriptionsFragmentDirections.subscriptionsSingleToPremiumSubscriptionFragment(
                                    argOrigin = PremiumSubscriptionOrigin.SETTINGS,
                                    argInitialRequestedOffers = event.requestedOffers,
                                    argInitialScreen = PremiumSubscriptionInitialScreen.Offers,
                                    argLegacyOrigin = Origin.DEEPLINK
                                )
                            )

                        is SubscriptionsViewModel.Event.Close -> {
                            // Requests all offers; targeting this fragment lets the dialog's
                            // dismissal reach the listener callbacks here.
                            RetrieveSubscriptionsDialogFragment.newInstance(RequestedOffers.All)
                                .apply {
                                    setTargetFragment(this@SubscriptionsFragment, 0)
                                }
                                .show(parentFragmentManager, tag)
                        }
                    }
                }
            )
        )
    }

    /**
     * One shared instance forwards the offer id and action type from any item view to the view
     * model.
     */
    private val subscriptionsListener = object : SubscriptionItemView.OnActionClickListener {
        override fun onAction(
            offerId: String,
            actionType: SubscriptionItemModel.Action.ActionType
        ) {
            viewModel.onSubscriptionActionClicked(offerId, actionType)
        }
    }

    /**
     * Resolves a theme attribute to a style resource and wraps the container context with it, so
     * the single item uses its own styling; the attribute must resolve in the current theme or the
     * null assertion throws. The logo drawable is built from the fragment's context, not the
     * themed one.
     */
    private fun createSubscriptionView(viewHolder: ViewHolder, item: SubscriptionItemModel): SubscriptionItemView {
        val context = viewHolder.container.context
        val themedContextId =
            context.theme.resolveAttribute(AttrIds.singleSettingsSubscriptionsTheme)!!.resourceId
        val themedContext = ContextThemeWrapper(context, themedContextId)

        return SubscriptionItemView(themedContext).apply {
            bind(
                item,
                BundleDrawable.BundleDrawableBuilder(requireContext())
                    .setLogoPath(item.logoPath)
                    .build()
            )

            callbacks = subscriptionsListener
        }
    }

    /**
     * Hides the empty-state retry button and switches to child 2.
     */
    private fun showEmptyState(message: String?) {
        viewHolder?.let { vh ->
            vh.emptyTitle.text = message ?: getString(StringResources.settings_subscriptionsGeneric_error)
            vh.emptyRetryButton.visibility = View.GONE
            vh.animator.displayedChild = 2
        }
    }

    /**
     * Clearing the container first keeps exactly one content view in it, since each state update
     * builds a new view; then child 1 is shown.
     */
    private fun showContent(view: View, isRetrieveEnabled: Boolean) {
        viewHolder?.let { vh ->
            vh.container.removeAllViews()
            vh.container.addView(view)
            vh.retryButton.visibility = if (isRetrieveEnabled) View.VISIBLE else View.GONE

            vh.animator.displayedChild = 1
        }
    }

    override fun onDialogPositive(dialog: DialogFragment, extras: Bundle?) {
    }

    override fun onDialogNegative(dialog: DialogFragment) {
    }

    /**
     * Dismisses first, then forwards only when the dialog has a tag; the code is null when the
     * extras or the EXTRA_CODE entry are missing.
     */
    override fun onDialogNeutral(dialog: DialogFragment, extras: Bundle?) {
        dialog.dismissAllowingStateLoss()
        val tag = dialog.tag ?: return
        val code = extras?.getString("EXTRA_CODE")
        viewModel.onDiscreetDialogInteraction(tag, code)
    }

    override fun onDialogCancel(dialog: DialogFragment, extras: Bundle?) {
    }

    /**
     * Reloads the list whenever a dialog reports that it was dismissed.
     */
    override fun onDialogDismissed(dialog: DialogFragment) {
        viewModel.actions.onNext(SubscriptionsViewModel.Effect.Load)
    }

    /**
     * Leaves the handling of the retrieve request to the view model, which may answer with a Close
     * event that opens the retrieve dialog.
     */
    private fun retrieveSubscriptions() {
        viewModel.actions.onNext(
            SubscriptionsViewModel.Effect.OnRetrieveSubscriptionsClicked
        )
    }

    companion object {
        /**
         * Index of the loading child; the content and empty children use 1 and 2.
         */
        const val DEFAULT_POSITION = 0
    }
}
