/*
 * Shows the premium offers screen. onCreate injects dependencies and asks the view model to load
 * offers from the navigation arguments. onCreateView wraps the inflated layout in a decoration
 * chosen by origin and keeps the views in a holder that lives only while the view exists.
 * onViewCreated observes view model events: dialog events are shown here, and all other events go
 * to an OfferNavigator found on a target or parent. Dialogs carry offer details in their extras,
 * and the result handler reads them back to post a DialogResultRunnable.
 */
package fr.m6.m6replay.feature.premium.presentation.offers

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
import fr.m6.m6replay.fragment.BaseFragment
import event.EventObserver
import app.shared.core.feature.decoration.view.DecorationCallbacks
import app.shared.core.feature.decoration.view.PremiumSubscriptionDecoration
import bootstrap.FormFactory
import app.shared.core.feature.premium.offers.model.OfferLoadRequest
import app.shared.core.feature.premium.offers.navigation.OfferNavigator
import app.shared.core.feature.premium.offers.navigation.OffersFragmentCallbacks
import app.shared.core.feature.premium.offers.presentation.DialogResultRunnable
import app.shared.core.feature.premium.offers.presentation.ErrorRetryClickListener
import app.shared.core.feature.premium.offers.presentation.MiroTraClickListener
import app.shared.core.feature.premium.offers.presentation.OfferDialogData
import offer.AbstractPremiumOffersViewModel as OfferViewModel
import app.shared.core.feature.premium.offers.presentation.OffersArguments
import fr.m6.m6replay.feature.premium.presentation.confirmation.StateObserver
import fragment.args.findTargetOrParentOfType
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowStandaloneDecoration
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.fragment.SimpleDialogFragment
import javax.inject.Inject
import toothpick.Toothpick

class DefaultPremiumOffersFragment : BaseFragment(), OffersFragmentCallbacks, SimpleDialogFragment.Listener {

    /**
     * Groups the view references for one view lifetime with the decoration that wraps them, so
     * onDestroyView can release both together.
     */
    private class OffersViews(view: View, val decoration: PremiumSubscriptionDecoration) {
        val animator: ViewAnimator = view.findViewById(R.id.viewAnimator_offers)
        val contentLayout: LinearLayout = view.findViewById(R.id.linearLayout_offers_content)
        val featuresLayout: LinearLayout = view.findViewById(R.id.linearLayout_offers_contentFeatures)
        val itemsLayout: LinearLayout = view.findViewById(R.id.linearLayout_offers_contentItems)
        val fieldsLayout: LinearLayout = view.findViewById(R.id.linearLayout_offers_contentFields)
        val errorText: TextView = view.findViewById(R.id.textView_offers_error)
        val errorButton: TextView = view.findViewById(R.id.button_offers_error)
        val miroTraButton: TextView = view.findViewById(R.id.button_offers_miroTra)

        /**
         * Starts false for each new holder, so a recreated view begins without a pending update.
         */
        var pendingUpdate = false
    }

    /**
     * The view model is built by a factory taken from the fragment's injection scope.
     */
    private val viewModel: DefaultPremiumOffersViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private val offersArguments: OffersArguments by navArgs()

    @Inject
    lateinit var formFactory: FormFactory

    /**
     * Non-null only between view inflation and onDestroyView.
     */
    private var viewHolder: OffersViews? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything reads formFactory, because reading a lateinit
        // property before injection throws.
        Toothpick.inject(this, openFragmentScope(this))

        // Loading runs in onCreate, once per fragment instance rather than on every view
        // recreation. For example, origin SETTINGS selects FormFlow.OFFER_CHANGE, and any other
        // origin selects FormFlow.OFFERS.
        viewModel.load(
            OfferViewModel.LoadArguments(
                offerCode = offersArguments.offerCode,
                offersJson = null,
                variantId = offersArguments.variantId,
                screen = if(offersArguments.origin == PremiumSubscriptionOrigin.SETTINGS) FormFlow.OFFER_CHANGE else FormFlow.OFFERS
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only ON_BOARDING gets the onboarding decoration; SETTINGS and every other origin get the
        // standalone one.
        val decoration: PremiumSubscriptionDecoration = if(offersArguments.origin == PremiumSubscriptionOrigin.ON_BOARDING) {
            PremiumSubscriptionFlowOnboardingDecoration()
        } else {
            PremiumSubscriptionFlowStandaloneDecoration()
        }
        return decoration.createView(inflater, parent = container, inflateMainView = { layoutInflater, parent ->
            layoutInflater.inflate(R.layout.default_premium_offers_fragment, parent, false).apply {
                // The holder is assigned inside the inflation callback, so it is set only when the
                // decoration actually inflates the main view.
                viewHolder = OffersViews(this, decoration).apply {
                    errorButton.setOnClickListener(ErrorRetryClickListener(
                        this@DefaultPremiumOffersFragment
                    )
                    )
                    miroTraButton.setOnClickListener(
                        MiroTraClickListener(
                            this@DefaultPremiumOffersFragment
                        )
                    )
                }
            }
        }, decorationCallbacks = object : DecorationCallbacks {
            override fun onOffersClick() {
                // Requests a fresh offers load with no initial error, the default theme and no
                // product filter; if no navigator is found, nothing happens.
                navigator?.showOffers(OfferLoadRequest(
                    hadInitError = false,
                    useSettingsTheme = false,
                    filteredProductCodes = null
                ))
            }

            override fun onActionClick() {
                viewModel.onActionClick()
            }

            // Close clicks from the decoration are ignored.
            override fun onCloseClick() {}
        })
    }

    /**
     * The navigator is looked up on every access instead of being cached. Every call site uses a
     * safe call, so an action is silently dropped when no navigator is found.
     */
    private val navigator: OfferNavigator?
        get() = findTargetOrParentOfType(OfferNavigator::class.java)

    override fun onDestroyView() {
        // The decoration is released before the holder is cleared, because the holder is this
        // fragment's only reference to it.
        viewHolder?.decoration?.onDestroyView()
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the current view. It stops
        // when the view is destroyed and is set up again for each new view.
        viewModel.events.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is OfferViewModel.Event.Reload -> navigator?.showOffers(it.value)
                is OfferViewModel.Event.Code -> navigator?.showCode(it.value)
                is OfferViewModel.Event.Dialog -> showDialog(it.value)
                is OfferViewModel.Event.Message -> navigator?.showMessage(it.value)
                is OfferViewModel.Event.Submit -> navigator?.submitOffer(it.value)
                is OfferViewModel.Event.Close -> navigator?.close()
            }
        })
        // State rendering is delegated to StateObserver, which receives this fragment.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    private fun showDialog(dialog: OfferDialogData) {
        // Offer details travel with the dialog and are read back in onDialogResult
        val extras = Bundle()
        // These keys must match the ones read back in onDialogResult.
        extras.putString("EXTRA_OFFER_CODE", dialog.offerCode)
        extras.putString("EXTRA_VARIANT_ID", dialog.variantId)
        extras.putString("EXTRA_PSP_CODE", dialog.pspCode)
        val builder = SimpleDialogFragment.Builder()
        builder.title(dialog.title)
        builder.message(dialog.message)
        builder.positiveButtonText(dialog.positiveButtonText)
        builder.negativeButtonText(dialog.negativeButtonText)
        // This fragment is the dialog's target, and it implements SimpleDialogFragment.Listener
        // through the callbacks below.
        builder.target(this)
        // The extras are nested under ARGS_EXTRAS. onDialogResult reads the same three keys from
        // the bundle it is given.
        builder.arguments().putBundle("ARGS_EXTRAS", extras)
        // The dialog tag becomes the fragment tag, which onDialogResult reads back and passes to
        // the runnable.
        builder.create().show(parentFragmentManager, dialog.tag)
    }

    /**
     * Satisfies OffersFragmentCallbacks by delegating directly to the view model.
     */
    override fun reloadOffers() {
        viewModel.reload()
    }

    /**
     * Showing the dialog needs no handling here.
     */
    override fun onDialogShow(dialog: DialogFragment, bundle: Bundle?) = Unit

    /**
     * A cancel triggers nothing here.
     */
    override fun onDialogCancel(dialog: DialogFragment, bundle: Bundle?) = Unit

    override fun onDialogResult(dialog: DialogFragment, bundle: Bundle?) {
        // The dialog is dismissed first, whether or not the extras turn out to be complete.
        dialog.dismissAllowingStateLoss()
        val offerCode = bundle?.getString("EXTRA_OFFER_CODE")
        val variantId = bundle?.getString("EXTRA_VARIANT_ID")
        val pspCode = bundle?.getString("EXTRA_PSP_CODE")
        val tag = dialog.tag
        // All four values must be present. For example, a null bundle makes all three extras null,
        // so nothing is posted and the dialog is only dismissed.
        if (offerCode != null && tag != null && variantId != null && pspCode != null) {
            // Handler() binds to the calling thread's Looper, so the runnable runs in a later
            // message rather than inside this callback.
            Handler().post(
                DialogResultRunnable(
                    this,
                    tag,
                    offerCode,
                    variantId,
                    pspCode
                )
            )
        }
    }

    /**
     * A dismissal triggers nothing here.
     */
    override fun onDialogDismiss(dialog: DialogFragment, bundle: Bundle?) = Unit

    private companion object {
        const val placeholderCode = 0
    }

}
