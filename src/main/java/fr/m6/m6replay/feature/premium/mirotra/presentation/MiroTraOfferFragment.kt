/*
 * Shows a premium offer screen wrapped in an onboarding-style decoration and turns the view
 * model's output into navigation calls and dialogs. onCreate injects dependencies and initializes
 * the view model from the navigation arguments. onCreateView inflates the layout through the
 * decoration and keeps its views in a ViewHolder, which exists only until onDestroyView.
 * onViewCreated observes events and state. When the user confirms a dialog, its answer comes back
 * to this fragment as a listener and is posted as a deferred OfferSelectionRunnable.
 */
package fr.m6.m6replay.feature.premium.mirotra.presentation

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import hu.welnovik.android.rtlmost.R
import bootstrap.FormFactory
import app.mobile.core.feature.onboarding.decoration.DecorationCallbacks
import app.mobile.core.feature.onboarding.decoration.PremiumSubscriptionDecoration
import app.mobile.core.feature.premium.mirotra.presentation.MiroTraOfferArgs
import app.mobile.core.feature.premium.mirotra.presentation.MiroTraOfferStateObserver
import app.mobile.core.feature.premium.mirotra.presentation.OfferButtonListener
import app.mobile.core.feature.premium.mirotra.presentation.OfferSelectionRunnable
import app.mobile.core.feature.premium.offers.model.OfferLoadRequest
import app.mobile.core.feature.premium.offers.navigation.OfferNavigator
import app.mobile.core.feature.premium.offers.navigation.OffersFragmentCallbacks
import offer.AbstractPremiumOffersViewModel as OfferViewModel
import fr.m6.m6replay.fragment.BaseFragment
import event.EventObserver
import fragment.args.findTargetOrParentOfType
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.premium.mirotra.presentation.viewmodel.MiroTraOfferViewModel
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.fragment.SimpleDialogFragment
import javax.inject.Inject
import toothpick.Toothpick

class MiroTraOfferFragment : BaseFragment(), OffersFragmentCallbacks, SimpleDialogFragment.Listener {

    private val args by navArgs<MiroTraOfferArgs>()

    /**
     * The factory comes from scopedInjectedFactoryProducer. The view model is first read in
     * onCreate, after the fragment scope has been opened.
     */
    private val viewModel by viewModels<MiroTraOfferViewModel>(factoryProducer = scopedInjectedFactoryProducer())

    @Inject
    lateinit var formFactory: FormFactory

    /**
     * Set inside the decoration's view factory and cleared in onDestroyView, so it is null
     * whenever no view exists.
     */
    private var viewHolder: ViewHolder? = null

    // Resolves the navigator callback for this fragment.
    private val navigator: OfferNavigator?
        get() = findTargetOrParentOfType(OfferNavigator::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view model is first read below, so formFactory and the scope
        // are ready by then.
        Toothpick.inject(this, openFragmentScope(this))

        // Runs on every onCreate, including a re-creation. The second argument is always passed as
        // null.
        viewModel.initialize(
            OfferViewModel.Arguments(
                args.offerCode,
                null,
                args.variantId,
                when (args.origin) {
                    // The origin chooses the form flow: SETTINGS gives OFFER_CHANGE, and every
                    // other origin gives OFFERS.
                    PremiumSubscriptionOrigin.SETTINGS -> FormFlow.OFFER_CHANGE
                    else -> FormFlow.OFFERS
                },
                args.pspCode
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val decoration = PremiumSubscriptionFlowOnboardingDecoration()
        // The decoration invokes viewFactory to build the inner content. viewHolder is assigned
        // inside that lambda, so it keeps the decoration for onDestroyView to use.
        return decoration.decorate(
            inflater = inflater,
            viewGroup = container,
            viewFactory = { layoutInflater, viewGroup ->
                layoutInflater.inflate(R.layout.free_coupon_offer_fragment, viewGroup, false).also { view ->
                    viewHolder = ViewHolder(
                        view = view,
                        decoration = decoration
                    )

                    viewHolder?.errorButton?.setOnClickListener(OfferButtonListener(this))
                }
            },
            callbacks = object : DecorationCallbacks {
                override fun onOffersClicked() {
                    // navigator is looked up again on every access and may be null; in that case
                    // this call, and each navigator call below, does nothing.
                    navigator?.loadOffers(OfferLoadRequest(false, false, null))
                }

                override fun onRefreshClicked() {
                    viewModel.refresh()
                }

                override fun onCloseClicked() {
                }
            }
        )
    }

    override fun onDestroyView() {
        viewHolder?.decoration?.onDestroyView()
        // Dropping the holder releases the destroyed views while the fragment instance may
        // survive, for example on the back stack.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // Each event becomes one navigator call, except ShowDialog.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is OfferViewModel.Event.OpenOffer -> {
                    navigator?.openOffer(event.args)
                }

                is OfferViewModel.Event.ShowMessage -> {
                    navigator?.showMessage(event.args)
                }

                is OfferViewModel.Event.OpenPayment -> {
                    navigator?.openPayment(event.args)
                }

                is OfferViewModel.Event.Dismiss -> {
                    navigator?.dismiss()
                }

                is OfferViewModel.Event.LoadOffers -> {
                    navigator?.loadOffers(event.args)
                }

                is OfferViewModel.Event.ShowDialog -> {
                    val dialogDetails = event.args
                    val extras = Bundle()
                    // onDialogPositive reads these same three keys back from its data bundle. A
                    // null value here makes that later check skip the selection.
                    extras.putString("EXTRA_OFFER_CODE", dialogDetails.offerCode)
                    extras.putString("EXTRA_VARIANT_ID", dialogDetails.variantId)
                    extras.putString("EXTRA_PSP_CODE", dialogDetails.pspCode)
                    val builder = SimpleDialogFragment.Builder()
                    builder.title(dialogDetails.title)
                    builder.message(dialogDetails.message)
                    builder.positiveButtonText(dialogDetails.positiveButtonText)
                    builder.negativeButtonText(dialogDetails.negativeButtonText)
                    // This fragment implements SimpleDialogFragment.Listener, so it is passed as
                    // the dialog's target.
                    builder.target(this)
                    builder.args().putBundle("ARGS_EXTRAS", extras)
                    // The tag is read back as dialog.tag in onDialogPositive and must be non-null
                    // there.
                    builder.create().show(parentFragmentManager, dialogDetails.tag)
                }
            }
        })
        // Rendering of the state is handed to MiroTraOfferStateObserver, which receives this
        // fragment.
        viewModel.state.observe(viewLifecycleOwner, MiroTraOfferStateObserver(this))
    }

    /**
     * A retry through OffersFragmentCallbacks goes straight to the view model.
     */
    override fun onRetry() {
        viewModel.retry()
    }

    override fun onDialogPositive(dialog: DialogFragment, data: Bundle?) {
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        dialog.dismissAllowingStateLoss()

        val offerCode = data?.getString("EXTRA_OFFER_CODE")
        val variantId = data?.getString("EXTRA_VARIANT_ID")
        val pspCode = data?.getString("EXTRA_PSP_CODE")
        val tag = dialog.tag

        // All four values must be present; if any is missing, such as a dialog shown without a
        // tag, the confirmation is silently ignored.
        if (offerCode != null && tag != null && variantId != null && pspCode != null) {
            // The selection is posted to the current thread's looper, so it runs on a later loop
            // pass, after this callback and the dismissal call have returned.
            Handler().post(OfferSelectionRunnable(this, tag, offerCode, variantId, pspCode))
        }
    }

    /**
     * Looks up the content views once per inflation and lives from onCreateView to onDestroyView.
     */
    private class ViewHolder(
        view: View,
        val decoration: PremiumSubscriptionDecoration
    ) {
        val viewAnimator: ViewAnimator = view.findViewById(R.id.viewAnimator_offers)
        val contentLayout: LinearLayout = view.findViewById(R.id.linearLayout_miroTraOffer_content)
        val contentItemLayout: LinearLayout = view.findViewById(R.id.linearLayout_miroTraOffer_contentItem)
        val errorText: TextView = view.findViewById(R.id.textView_miroTraOffer_error)
        val errorButton: TextView = view.findViewById(R.id.button_miroTraOffer_error)
        var isFirstBind = false
    }
}
