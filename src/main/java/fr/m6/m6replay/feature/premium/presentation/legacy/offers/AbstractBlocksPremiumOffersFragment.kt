/*
 * Shows premium offers inside a legacy subscription-flow decoration and passes the view model's
 * navigation effects to a PremiumSubscriptionListener found from this fragment. onCreate injects
 * dependencies into a fragment scope, then asks the view model to refresh with the arguments a
 * subclass returns from offersArguments(). onCreateView lets the decoration wrap the content view
 * built by createContentView, whose pack views send their clicks back to the view model.
 * onViewCreated observes effects: most go to the listener, while ShowModel opens a dialog whose
 * extras and tag come back through onDialogNeutral to post an offer action. onDestroyView drops
 * the view references.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.UriLauncher
import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.obnomex.utils.toothpick.openFragmentScope
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.presentation.legacy.PremiumSubscriptionFlowLegacyDecoration
import fr.m6.m6replay.feature.premium.presentation.offer.ShowtimeTemplateBinder
import fr.m6.m6replay.feature.premium.presentation.offer.SidePictureTemplateBinder
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.fragment.AnimatedFragment
import fr.m6.m6replay.fragment.SimpleDialogFragment
import fr.m6.m6replay.util.Origin
import fragment.args.findTargetOrParentOfType
import app.premium.legacy.OnAccountClickFunction
import app.premium.legacy.OnAlreadyPurchasedClickFunction
import app.premium.legacy.OnSubscribeClickFunction
import app.premium.legacy.PremiumOffersDependencies
import event.EventObserver
import app.premium4.OfferActionRunnable
import app.premium.subscription.PremiumActionListener
import rating.view.RatingDialogListener
import app.premium.navigation.PremiumSubscriptionListener
import offer.AbstractPremiumOffersViewModel as PremiumOffersViewModel
import premium.PremiumQuitRequest
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import javax.inject.Inject

/**
 * Subclasses only supply offersArguments(). The fragment is also the PremiumActionListener for the
 * OK button and the SimpleDialogFragment.Listener for the dialogs it opens, because it sets itself
 * as their target.
 */
abstract class AbstractBlocksPremiumOffersFragment : AnimatedFragment(), PremiumActionListener,
    SimpleDialogFragment.Listener {
    @Inject
    lateinit var deepLinkCreator: CommonDeepLinkCreator

    @Inject
    lateinit var uriLauncher: UriLauncher

    @Inject
    lateinit var formItemsViewsFactory: FormItemsViewsFactory

    /**
     * The viewModels delegate is lazy, so its first access in onCreate comes after the fragment
     * scope is opened on the line before.
     */
    private val viewModel: LegacyPremiumOffersViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Both binders are passed to PackInformationViews each time the content view is rebuilt.
     */
    private val showtimeTemplateBinder: ShowtimeTemplateBinder by EagerDelegateProvider(ShowtimeTemplateBinder::class.java)

    private val sidePictureTemplateBinder: SidePictureTemplateBinder by EagerDelegateProvider(SidePictureTemplateBinder::class.java)

    /**
     * Non-null only between createContentView and onDestroyView.
     */
    private var packInformationViews: PackInformationViews? = null

    /**
     * Created once per fragment instance, so it outlives each view; its holder is cleared in
     * onDestroyView.
     */
    private val subscriptionFlowDecoration = PremiumSubscriptionFlowLegacyDecoration()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection fills the lateinit fields that createContentView reads later; reading one
        // before this would throw.
        Toothpick.inject(this, openFragmentScope(this))

        // Runs on every onCreate, so a recreated fragment refreshes again, always with formFlow
        // OFFERS.
        val offersArguments = offersArguments()
        viewModel.refresh(
            PremiumOffersViewModel.Arguments(
                requestedOffers = offersArguments.requestedOffers,
                legacyMedia = offersArguments.legacyMedia,
                origin = offersArguments.legacyOrigin,
                formFlow = FormFlow.OFFERS,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The decoration gets the content view from createContentView and a rating listener.
        // Positive asks the subscription listener for login, negative reports a connection change
        // to the view model, and dismiss does nothing.
        return subscriptionFlowDecoration.inflateView(
            inflater, container, { layoutInflater, viewGroup ->
                return@inflateView createContentView(
                    layoutInflater,
                    viewGroup
                )
            }, object : RatingDialogListener {
                override fun onPositive() {
                    // If no listener is found, the safe call skips the request.
                    findSubscriptionListener(this@AbstractBlocksPremiumOffersFragment)?.onLoginRequested(
                        PremiumQuitRequest(false, false, null)
                    )
                }

                override fun onNegative() {
                    viewModel.onUserConnectionChanged()
                }

                override fun onDismiss() {
                }

            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The decoration and the pack views hold views, so both are cleared to let the old view
        // tree go while the fragment itself may remain.
        subscriptionFlowDecoration.holder = null
        packInformationViews?.let {
            it.viewList.clear()
            packInformationViews = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery after onDestroyView. Each forwarding
        // branch is skipped when findSubscriptionListener returns null.
        viewModel.effectsLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            when (it) {
                is PremiumOffersViewModel.Navigation.ShowDialogRequest -> {
                    findSubscriptionListener(this)?.onPlanSelected(it.request)
                }
                is PremiumOffersViewModel.Navigation.SubscribeRequest -> {
                    findSubscriptionListener(this)?.onSubscribeRequested(it.request)
                }
                is PremiumOffersViewModel.Navigation.SubscribeResponse -> {
                    findSubscriptionListener(this)?.onOfferSelected(it.response)
                }
                is PremiumOffersViewModel.Navigation.CloseEffect -> {
                    findSubscriptionListener(this)?.onSubscriptionClosed()
                }
                is PremiumOffersViewModel.Navigation.ShowPurchaseDialog -> {
                    findSubscriptionListener(this)?.onLoginRequested(it.request)
                }
                is PremiumOffersViewModel.Navigation.ShowModel -> {
                    val model = it.model
                    // These extras round-trip through the dialog and are read back in
                    // onDialogNeutral under the same keys.
                    val bundle = Bundle().apply {
                        putString(EXTRA_OFFER_CODE, model.offerCode)
                        putString(EXTRA_VARIANT_ID, model.variantId)
                        putString(EXTRA_PSP_CODE, model.pspCode)
                    }
                    val builder = SimpleDialogFragment.Builder().apply {
                        setTitle(model.title)
                        setMessage(model.message)
                        setPositiveButtonText(model.positiveButtonText)
                        setNegativeButtonText(model.negativeButtonText)
                        // Making this fragment the target routes the dialog's button callbacks to
                        // the Listener overrides below.
                        targetFragment = this@AbstractBlocksPremiumOffersFragment
                        setExtras(bundle)
                    }
                    // The dialog tag carries model.tag, which onDialogNeutral reads back as
                    // the offer action type.
                    builder.build().show(parentFragmentManager, model.tag)
                }
                is PremiumOffersViewModel.Navigation.MiroTraSubmit -> Unit
                is PremiumOffersViewModel.Navigation.OpenUrl -> {
                    // A detached fragment has no context, and then the URL is not opened.
                    context?.let { context ->
                        val uri = Uri.parse(it.url)
                        uriLauncher.launchUri(context, uri, false)
                    }
                }
            }
        })

        // dismissAllowingStateLoss still dismisses when called after the state has been saved.
        viewModel.dismissLiveData.observe(viewLifecycleOwner) { dialog ->
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Read once in each onCreate; the result feeds the refresh arguments.
     */
    abstract fun offersArguments(): AbstractBlocksPremiumOffersFragmentArguments

    private fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // With attachToRoot false, the container only supplies layout params, and the view is
        // returned to the decoration through the inflateView lambda.
        val contentView = inflater.inflate(
            R.layout.legacy_premium_offers_fragment,
            container,
            false
        )
        // The three click functions wrap the view model, so subscribe, already-purchased and
        // account clicks in the pack views reach it directly.
        packInformationViews = PackInformationViews(
            contentView,
            inflater = inflater,
            deepLinkCreator = deepLinkCreator,
            uriLauncher = uriLauncher,
            formItemsViewsFactory = formItemsViewsFactory,
            showtimeTemplateBinder = showtimeTemplateBinder,
            sidePictureTemplateBinder = sidePictureTemplateBinder,
            onSubscribeClick = OnSubscribeClickFunction(viewModel),
            onAlreadyPurchasedClick = OnAlreadyPurchasedClickFunction(viewModel),
            onAccountClick = OnAccountClickFunction(viewModel)
        ).apply {
            // The OK button goes through onActionClicked, the same entry point other
            // PremiumActionListener callers use.
            okButton.setOnClickListener { onActionClicked() }
        }

        return contentView
    }

    /**
     * Asks the view model to resume the pending offer.
     */
    override fun onActionClicked() = viewModel.onPendingOfferResumed()

    /**
     * The positive button triggers no action here.
     */
    override fun onDialogPositive(dialog: DialogFragment, extras: Bundle?) = Unit

    /**
     * The dialog is dismissed first. The action is posted only when all four values are present.
     * For example, extras "A", "B", "C" and tag "T" post OfferActionRunnable(this, "T", "A", "B",
     * "C", 1). A dialog shown without a tag does nothing.
     */
    override fun onDialogNeutral(dialog: DialogFragment, extras: Bundle?) {
        dialog.dismissAllowingStateLoss()
        val offerCode = extras?.getString(EXTRA_OFFER_CODE)
        val variantId = extras?.getString(EXTRA_VARIANT_ID)
        val pspCode = extras?.getString(EXTRA_PSP_CODE)
        val type = dialog.tag
        if (offerCode != null && type != null && variantId != null && pspCode != null) {
            // Posting defers the action until after this callback returns, on the looper of the
            // calling thread.
            Handler().post(OfferActionRunnable(this, type, offerCode, variantId, pspCode, 1))
        }
    }

    /**
     * Cancel and negative presses are ignored, so the dialog just closes.
     */
    override fun onDialogCancel(dialog: DialogFragment, extras: Bundle?) = Unit

    override fun onDialogNegative(dialog: DialogFragment) = Unit

    /**
     * Built by subclasses. If not given, origin defaults to DEEPLINK and legacyMedia to null.
     */
    data class AbstractBlocksPremiumOffersFragmentArguments(
        val requestedOffers: RequestedOffers,
        val legacyOrigin: Origin = Origin.DEEPLINK,
        val legacyMedia: LegacyMedia? = null,
    )

    /**
     * Looks up its views in the constructor, so it must be built from an already inflated layout.
     * viewList starts empty and is cleared in onDestroyView.
     */
    private class PackInformationViews(
        view: View,
        inflater: LayoutInflater,
        deepLinkCreator: CommonDeepLinkCreator,
        uriLauncher: UriLauncher,
        formItemsViewsFactory: FormItemsViewsFactory,
        showtimeTemplateBinder: ShowtimeTemplateBinder,
        sidePictureTemplateBinder: SidePictureTemplateBinder,
        onSubscribeClick: (String, String, String) -> Unit,
        onAlreadyPurchasedClick: (String, String, String) -> Unit,
        onAccountClick: () -> Unit
    ) {
        val viewAnimator = view.findViewById<ViewAnimator>(R.id.viewAnimator_packInformation)
        val viewList = mutableListOf<View>()
        val footer = view.findViewById<ViewGroup>(R.id.layout_packInformation_footer)
        val errorText = view.findViewById<TextView>(R.id.textView_packInformation_error)
        val okButton = view.findViewById<TextView>(R.id.button_packInformation_ok)
        /**
         * The footer is both the container and the source of the context for the offer views. The
         * root view is passed along with it.
         */
        val offersDependencies = PremiumOffersDependencies(
            context = footer.context,
            inflater = inflater,
            container = footer,
            deepLinkCreator = deepLinkCreator,
            uriLauncher = uriLauncher,
            rootView = view,
            formItemsViewsFactory = formItemsViewsFactory,
            showtimeTemplateBinder = showtimeTemplateBinder,
            sidePictureTemplateBinder = sidePictureTemplateBinder,
            onSubscribeClick = onSubscribeClick,
            onAlreadyPurchasedClick = onAlreadyPurchasedClick,
            onAccountClick = onAccountClick
        )
    }

    /**
     * The keys are private; the same constants are used for writing the extras in ShowModel and
     * for reading them in onDialogNeutral.
     */
    companion object {
        private const val EXTRA_OFFER_CODE = "EXTRA_OFFER_CODE"
        private const val EXTRA_VARIANT_ID = "EXTRA_VARIANT_ID"
        private const val EXTRA_PSP_CODE = "EXTRA_PSP_CODE"

        /**
         * Returns null when no matching listener exists, and every caller uses a safe call, so the
         * effect is then dropped.
         */
        private fun findSubscriptionListener(fragment: AbstractBlocksPremiumOffersFragment): PremiumSubscriptionListener? =
            fragment.findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
    }
}
