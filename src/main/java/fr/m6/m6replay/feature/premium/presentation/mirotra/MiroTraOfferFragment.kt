/*
 * Shows a single subscription offer card and its form fields, and hands the user's choices to a
 * view model and to a parent listener. onCreate opens the injection scope, builds the view model's
 * arguments from the navigation args and asks it to refresh. onCreateView wraps the layout in a
 * decoration picked by origin and keeps its views in a ViewHolder until onDestroyView.
 * onViewCreated observes two streams: one-shot effects, which are turned into listener calls,
 * dialogs or URL launches, and states, which render draws. A dialog opened from an effect carries
 * the offer's codes in its extras, and its neutral result passes them back to the view model.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import fr.m6.m6replay.deeplink.UriLauncher
import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory
import com.obnomex.tornado.molecule.OfferCardView
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import app.premium4.MiroTraOfferFragmentArgs
import event.EventObserver
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowStandaloneDecoration
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.fragment.AnimatedFragment
import fr.m6.m6replay.fragment.SimpleDialogFragment
import fragment.args.findTargetOrParentOfType
import javax.inject.Inject
import app.premium.navigation.PremiumSubscriptionListener
import offer.AbstractPremiumOffersViewModel as PremiumOffersViewModel
import offer.AbstractPremiumOffersViewModel.Navigation as Effect
import premium.PremiumQuitRequest
import rating.view.RatingDialogListener
import rating.view.RatingView
import app.premium.subscription.PremiumActionListener
import toothpick.Toothpick

/**
 * Implements SimpleDialogFragment.Listener because the ShowModel branch makes this fragment the
 * dialog's target, so the dialog's results come back here.
 */
class MiroTraOfferFragment : AnimatedFragment(), PremiumActionListener, SimpleDialogFragment.Listener {

    companion object {
        /**
         * These keys are written in the ShowModel branch and read back in onDialogNeutral, so both
         * sides must use the same constants.
         */
        private const val EXTRA_OFFER_CODE = "EXTRA_OFFER_CODE"
        private const val EXTRA_VARIANT_ID = "EXTRA_VARIANT_ID"
        private const val EXTRA_PSP_CODE = "EXTRA_PSP_CODE"
    }

    /**
     * Returns null when neither the target nor a parent has this type, and then every
     * listener-bound effect below is dropped through the `?.` calls.
     */
    private fun getListener(): PremiumSubscriptionListener? = findTargetOrParentOfType(PremiumSubscriptionListener::class.java)

    /**
     * Holds one inflated layout's views together with the decoration that wrapped it, so
     * onDestroyView can reach that decoration.
     */
    class ViewHolder(
        view: View,
        val decoration: RatingView
    ) {
        // Each new view gets a new holder, so this starts false and is set true only by a Success
        // render.
        var isOfferReady = false
        // render uses child 0 for the offer content and child 1 for the error page.
        val offersAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_offers)

        val contentFieldsLayout: LinearLayout =
            view.findViewById(R.id.linearLayout_miroTraOffer_contentFields)
        val offerCardView: OfferCardView = view.findViewById(R.id.offercard_miroTraOffer)
        val errorTextView: TextView = view.findViewById(R.id.textView_miroTraOffer_error)
        val errorButton: TextView = view.findViewById(R.id.button_miroTraOffer_error)
    }

    /**
     * The delegate is lazy, and its factory comes from the fragment's injection scope, so it must
     * not be read before the scope is opened in onCreate.
     */
    internal val viewModel: MiroTraOfferViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Non-null only between onCreateView and onDestroyView; render reads it and ignores states
     * that arrive outside that window.
     */
    private var viewHolder: ViewHolder? = null

    // Injected dependencies
    @Inject
    lateinit var formItemsViewsFactory: FormItemsViewsFactory

    @Inject
    lateinit var uriLauncher: UriLauncher

    private val args: MiroTraOfferFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the viewModel access below and before either injected field is
        // used.
        Toothpick.inject(this, openFragmentScope(this))
        // The second argument is always null. Only the SETTINGS origin picks OFFER_CHANGE; for
        // example, ON_BOARDING or any other origin gives OFFERS.
        val arguments = PremiumOffersViewModel.Arguments(
            args.argRequestedOffers,
            null,
            args.argLegacyOrigin,
            if (args.argOrigin == PremiumSubscriptionOrigin.SETTINGS) {
                FormFlow.OFFER_CHANGE
            } else {
                FormFlow.OFFERS
            },
            args.argMiroTraOfferRequest.miroTraCode,
            // The submission's fields, as the offers' form items
            args.argMiroTraOfferRequest.fields.filterIsInstance<com.obnomex.feature.form.domain.model.FormItem>()
        )
        // This runs on every onCreate, so a recreated fragment asks the view model to refresh
        // again even if the view model survived.
        viewModel.refresh(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only ON_BOARDING gets the onboarding decoration; every other origin gets the standalone
        // one.
        val decoration: RatingView = when (args.argOrigin) {
            PremiumSubscriptionOrigin.ON_BOARDING -> PremiumSubscriptionFlowOnboardingDecoration()
            else -> PremiumSubscriptionFlowStandaloneDecoration()
        }

        // The lambda builds the inner content, so viewHolder is set before onViewCreated attaches
        // the observers that render into it.
        return decoration.inflateView(inflater, container, { layoutInflater, viewGroup ->
            layoutInflater.inflate(R.layout.free_coupon_offer_fragment, viewGroup, false).also {
                val holder = ViewHolder(it, decoration)
                // The error page's button retries by reporting a connection change to the view
                // model.
                holder.errorButton.setOnClickListener { viewModel.onUserConnectionChanged() }
                viewHolder = holder
            }
        }, object : RatingDialogListener {
            override fun onPositive() {
                // Asks the parent listener for a login, using a quit request whose flags are both
                // false and whose third value is null.
                getListener()?.onLoginRequested(
                    PremiumQuitRequest(false, false, null)
                )
            }

            override fun onNegative() {
                viewModel.onUserConnectionChanged()
            }

            override fun onDismiss() {}
        })
    }

    override fun onDestroyView() {
        viewHolder?.decoration?.onDestroyView()
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each effect becomes a listener call, a dialog or a URL launch.
        viewModel.effectsLiveData.observe(viewLifecycleOwner, EventObserver { effect ->
            when (effect) {
                is Effect.ShowDialogRequest -> getListener()?.onPlanSelected(effect.request)
                is Effect.SubscribeRequest -> getListener()?.onSubscribeRequested(effect.request)
                is Effect.SubscribeResponse -> getListener()?.onOfferSelected(effect.response)
                // CloseEffect is matched as a single value rather than by type.
                Effect.CloseEffect -> getListener()?.onSubscriptionClosed()
                is Effect.ShowPurchaseDialog -> getListener()?.onLoginRequested(effect.request)
                is Effect.MiroTraSubmit -> Unit
                is Effect.ShowModel -> {
                    // The offer, variant and PSP codes travel in the dialog's extras. model.tag
                    // becomes the dialog's tag, which onDialogNeutral passes to onOfferAction.
                    val model = effect.model
                    val extra = Bundle()
                    extra.putString(EXTRA_OFFER_CODE, model.offerCode)
                    extra.putString(EXTRA_VARIANT_ID, model.variantId)
                    extra.putString(EXTRA_PSP_CODE, model.pspCode)

                    SimpleDialogFragment.Builder()
                        .setTitle(model.title)
                        .setMessage(model.message)
                        .setPositiveButtonText(model.positiveButtonText)
                        .setNegativeButtonText(model.negativeButtonText)
                        .apply { targetFragment = this@MiroTraOfferFragment }
                        .setExtras(extra)
                        .build()
                        .show(parentFragmentManager, model.tag)
                }
                is Effect.OpenUrl -> context?.run { uriLauncher.launchUri(this, Uri.parse(effect.url), false) }
            }
        })

        // With viewLifecycleOwner, a recreated view receives the latest state again once it
        // starts.
        viewModel.state.observe(viewLifecycleOwner) { state -> render(state) }
    }

    /**
     * Shows a state: the account button's label, then the loading page, the error page, or the
     * coupon's offer card, whose button subscribes to it, and the form's fields.
     */
    private fun render(state: MiroTraOfferViewModel.MiroTraState) {
        val holder = viewHolder ?: return
        holder.decoration.showError(state.accountButtonText)
        when (state) {
            is MiroTraOfferViewModel.MiroTraState.NotInitialized,
            is MiroTraOfferViewModel.MiroTraState.Loading -> holder.decoration.showLoading()
            is MiroTraOfferViewModel.MiroTraState.Error -> {
                holder.decoration.hideLoading()
                // Index 1 is the error page.
                holder.offersAnimator.displayedChild = 1
                holder.errorTextView.text = state.message
            }
            is MiroTraOfferViewModel.MiroTraState.Success -> {
                holder.decoration.hideLoading()
                // Index 0 is the offer content.
                holder.offersAnimator.displayedChild = 0
                val item = state.model.item
                holder.offerCardView.setTitle(item.title)
                holder.offerCardView.setPrice(item.price)
                holder.offerCardView.setPeriodicity(item.periodicity)
                holder.offerCardView.setFreeTrial(item.freeTrial)
                holder.offerCardView.setDuration(item.duration)
                holder.offerCardView.setButtonText(item.actionText)
                // The callbacks are replaced on every Success, so a button click always uses the
                // codes of the latest item.
                holder.offerCardView.callbacks = object : OfferCardView.Callbacks {
                    override fun onButtonClick() = viewModel.onSubscribeClicked(item.offerCode, item.variantId, item.pspCode)
                    override fun onMoreInformationClick() {}
                }
                // The old fields are cleared before adding new ones, so rendering Success twice
                // does not duplicate them.
                holder.contentFieldsLayout.removeAllViews()
                state.formItems.forEach { formItem ->
                    holder.contentFieldsLayout.addView(
                        formItemsViewsFactory.createView(holder.contentFieldsLayout, formItem, onFormItemClickListener = viewModel::onFormAction)
                    )
                }
                holder.isOfferReady = true
            }
        }
    }

    override fun onDialogNeutral(dialog: DialogFragment, extra: Bundle?) {
        // Dismisses the dialog first; allowing state loss lets this run even after the state has
        // been saved.
        dialog.dismissAllowingStateLoss()
        val offerCode = extra?.getString(EXTRA_OFFER_CODE)
        val variantId = extra?.getString(EXTRA_VARIANT_ID)
        val pspCode = extra?.getString(EXTRA_PSP_CODE)
        val tag = dialog.tag

        // All four values are needed; if a dialog lacks any extra or a tag, the action is skipped.
        if (offerCode != null && tag != null && variantId != null && pspCode != null) {
            // Posting defers the view model call until the current dialog callback and dismissal
            // have finished.
            Handler(Looper.getMainLooper()).post {
                viewModel.onOfferAction(tag, offerCode, variantId, pspCode)
            }
        }
    }

    /**
     * Positive, cancel and negative results take no action here.
     */
    override fun onDialogPositive(dialog: DialogFragment, extra: Bundle?) {
    }

    override fun onDialogCancel(dialog: DialogFragment, extra: Bundle?) {
    }

    override fun onDialogNegative(dialog: DialogFragment) { // DO NOTHING
    }

    override fun onActionClicked() {
        // The PremiumActionListener callback resumes whatever offer the view model holds as
        // pending.
        viewModel.onPendingOfferResumed()
    }
}
