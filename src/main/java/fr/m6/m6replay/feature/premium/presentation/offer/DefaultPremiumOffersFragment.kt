/*
 * Shows the premium offers screen and passes the user's choices on to the rest of the subscription
 * flow. In onCreate the fields are injected through Toothpick, and the view model is then
 * refreshed from the navigation arguments. The arguments' origin picks both the form flow and the
 * decoration that wraps the layout. The view model publishes two streams. States are drawn into
 * the ViewHolder by render. One-off effects are handed to a PremiumSubscriptionListener found
 * through findListener, or they open a dialog or a URL. A dialog's answer returns through the
 * SimpleDialogFragment.Listener methods, which read back the extras attached when the dialog was
 * shown.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import app.premium.subscription.PremiumActionListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.EventObserver
import app.form.switchgroup.FormItemFactoryRegistry as FormItemsViewsFactory
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration
import fr.m6.m6replay.feature.premium.presentation.PremiumSubscriptionFlowStandaloneDecoration
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.fragment.AnimatedFragment
import fr.m6.m6replay.fragment.SimpleDialogFragment
import fragment.args.findTargetOrParentOfType
import javax.inject.Inject
import app.premium.offer.PremiumOfferViewFactory as PremiumFeaturesItemViewBuilder
import app.premium.offer.PremiumOffersFragmentArgs
import offer.AbstractPremiumOffersViewModel as PremiumOffersViewModel
import premium.PremiumQuitRequest
import rating.view.RatingDialogListener
import rating.view.RatingView
import app.premium.navigation.PremiumSubscriptionListener
import toothpick.Toothpick
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.deeplink.UriLauncher

class DefaultPremiumOffersFragment : AnimatedFragment(), PremiumActionListener,
    SimpleDialogFragment.Listener {

    @Inject
    lateinit var featuresItemViewBuilder: PremiumFeaturesItemViewBuilder

    @Inject
    lateinit var formItemsViewsFactory: FormItemsViewsFactory

    @Inject
    lateinit var uriLauncher: UriLauncher

    /**
     * The first access is in onCreate, after Toothpick.inject has opened the fragment's scope, and
     * that access triggers refresh.
     */
    internal val viewModel: DefaultPremiumOffersViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    private val offerArgs: PremiumOffersFragmentArgs by navArgs()

    /**
     * This is non-null only between inflation in onCreateView and onDestroyView, so render and
     * showError do nothing while no view exists.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Holds the views of one inflated layout together with the decoration that wraps it.
     * hasBeenShown is set to true by each Success render.
     */
    class ViewHolder(view: View, val decoration: RatingView) {
        val animator: ViewAnimator = view.findViewById(R.id.viewAnimator_offers)
        val contentView: LinearLayout = view.findViewById(R.id.linearLayout_offers_content)
        val featuresContainer: LinearLayout = view.findViewById(R.id.linearLayout_offers_contentFeatures)
        val itemsContainer: LinearLayout = view.findViewById(R.id.linearLayout_offers_contentItems)
        val fieldsContainer: LinearLayout = view.findViewById(R.id.linearLayout_offers_contentFields)
        val errorText: TextView = view.findViewById(R.id.textView_offers_error)
        val errorButton: TextView = view.findViewById(R.id.button_offers_error)
        val miroTraButton: TextView = view.findViewById(R.id.button_offers_miroTra)
        var hasBeenShown: Boolean = false
    }

    /**
     * Child 1 of the animator is the error page and child 0 is the content page that render
     * selects. The call is ignored when there is no view.
     */
    fun showError(message: String?, buttonText: String?) {
        viewHolder?.apply {

            decoration.hideLoading()

            animator.displayedChild = 1
            errorText.text = message
            errorButton.text = buttonText
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, openFragmentScope(this))
        // Runs on every onCreate rather than on every view creation. The second argument is always
        // null, and a SETTINGS origin selects the OFFER_CHANGE form flow.
        viewModel.refresh(
            PremiumOffersViewModel.Arguments(
                offerArgs.argRequestedOffers,
                null,
                offerArgs.argLegacyOrigin,
                if (offerArgs.argOrigin == PremiumSubscriptionOrigin.SETTINGS) FormFlow.OFFER_CHANGE else FormFlow.OFFERS
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the same SETTINGS test as the form flow in onCreate, so a screen opened from
        // settings gets the standalone decoration with the offer-change flow.
        val decoration: RatingView = if (offerArgs.argOrigin == PremiumSubscriptionOrigin.SETTINGS) {
            PremiumSubscriptionFlowStandaloneDecoration()
        } else {
            PremiumSubscriptionFlowOnboardingDecoration()
        }
        // The decoration supplies the parent view, and the layout is inflated with attachToRoot
        // set to false. The ViewHolder and both click listeners are created inside that inflate
        // callback.
        return decoration.inflateView(
            inflater,
            container,
            { inflater, parentView ->
                inflater.inflate(R.layout.default_premium_offers_fragment, parentView, false).also { view ->

                    viewHolder = ViewHolder(view, decoration).also { viewHolder ->
                        viewHolder.errorButton.setOnClickListener {
                            viewModel.onRetryScreen()
                        }

                        viewHolder.miroTraButton.setOnClickListener {
                            viewModel.onMiroTraClicked()
                        }
                    }
                }
            },
            object : RatingDialogListener {
                // Dismissing the rating dialog has no effect.
                override fun onDismiss() {
                }

                override fun onPositive() {
                    // The positive answer asks the listener for a login with a PremiumQuitRequest
                    // of false, false and null.
                    findListener()?.onLoginRequested(PremiumQuitRequest(false, false, null))
                }

                override fun onNegative() {
                    // The negative answer only tells the view model that the user's connection
                    // changed.
                    viewModel.onUserConnectionChanged()
                }
            }
        )
    }

    override fun onDestroyView() {
        // The decoration is notified before the holder, and with it every view reference, is
        // dropped.
        viewHolder?.decoration?.onDestroyView()
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again when a new view is created.
        viewModel.effectsLiveData.observe(viewLifecycleOwner, EventObserver { effect ->
            when (effect) {
                is PremiumOffersViewModel.Navigation.ShowDialogRequest -> {
                    // When findListener returns null, this effect and the other listener-bound
                    // effects below are dropped without any call.
                    findListener()?.onPlanSelected(effect.request)
                }
                is PremiumOffersViewModel.Navigation.SubscribeRequest -> {
                    findListener()?.onSubscribeRequested(effect.request)
                }
                is PremiumOffersViewModel.Navigation.SubscribeResponse -> {
                    findListener()?.onOfferSelected(effect.response)
                }
                is PremiumOffersViewModel.Navigation.CloseEffect -> {
                    findListener()?.onSubscriptionClosed()
                }
                is PremiumOffersViewModel.Navigation.ShowPurchaseDialog -> {
                    findListener()?.onLoginRequested(effect.request)
                }
                is PremiumOffersViewModel.Navigation.MiroTraSubmit -> {
                    findListener()?.onMiroTraSubmitted(effect.request)
                }
                is PremiumOffersViewModel.Navigation.ShowModel -> {
                    val miroTraModel = effect.model
                    // These three values travel in the dialog's extras so that onDialogNeutral can
                    // rebuild the offer action. The model's tag becomes the dialog tag and is
                    // passed to onOfferAction as well.
                    val parameters = Bundle().apply {
                        putString(EXTRA_OFFER_CODE, miroTraModel.offerCode)
                        putString(EXTRA_VARIANT_ID, miroTraModel.variantId)
                        putString(EXTRA_PSP_CODE, miroTraModel.pspCode)
                    }
                    SimpleDialogFragment.Builder().apply {
                        setTitle(miroTraModel.title)
                        setMessage(miroTraModel.message)
                        setPositiveButtonText(miroTraModel.positiveButtonText)
                        setNegativeButtonText(miroTraModel.negativeButtonText)

                        // Setting this fragment as the target lets the dialog report back through
                        // the Listener methods below.
                        targetFragment = this@DefaultPremiumOffersFragment
                        setExtras(parameters)
                    }.build().show(parentFragmentManager, miroTraModel.tag)
                }
                is PremiumOffersViewModel.Navigation.OpenUrl -> {
                    // A detached fragment has no context, and then the URL is skipped.
                    context?.let {
                        val uri = effect.url.toUri()
                        uriLauncher.launchUri(it, uri, false)
                    }
                }
            }
        })

        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer { state -> render(state) })
    }

    /**
     * Shows a state: the account button's label, then the loading page, the error page, or the
     * content (common features, one button per offer, the form's fields and the coupon button).
     */
    private fun render(state: DefaultPremiumOffersViewModel.State) {
        // Stops early when the view is gone, for example when a state arrives after onDestroyView.
        val holder = viewHolder ?: return
        // The account button text is pushed to the decoration on every state, before the branch on
        // the state's type.
        holder.decoration.showError(state.accountButtonText)
        when (state) {
            is DefaultPremiumOffersViewModel.State.NotInitialized,
            is DefaultPremiumOffersViewModel.State.Loading -> holder.decoration.showLoading()
            is DefaultPremiumOffersViewModel.State.Error -> showError(state.message, state.action)
            is DefaultPremiumOffersViewModel.State.Success -> {
                holder.decoration.hideLoading()
                // Switches to the content page, which is child 0 of the animator.
                holder.animator.displayedChild = 0
                val model = state.model
                val inflater = LayoutInflater.from(holder.contentView.context)
                // Each container is emptied before it is refilled, so a second Success state
                // replaces the views instead of adding to them.
                holder.featuresContainer.removeAllViews()
                model.commonFeatures.forEach { feature ->
                    holder.featuresContainer.addView(featuresItemViewBuilder.inflateView(holder.featuresContainer, feature, inflater))
                }
                holder.itemsContainer.removeAllViews()
                model.items.forEach { item ->
                    holder.itemsContainer.addView(Button(holder.itemsContainer.context).apply {
                        // Null parts are dropped and the rest are joined with spaces. For example,
                        // title Premium, price 4.99, no periodicity and action text Go give the
                        // label Premium 4.99 Go.
                        text = listOfNotNull(item.title, item.price, item.periodicity, item.actionText).joinToString(" ")
                        isEnabled = item.actionEnabled
                        // Only an enabled button fires this listener, and it sends the item's
                        // offer, variant and psp codes to the view model.
                        setOnClickListener { viewModel.onSubscribeClicked(item.offerCode, item.variantId, item.pspCode) }
                    })
                }
                holder.fieldsContainer.removeAllViews()
                model.formItems.forEach { formItem ->
                    holder.fieldsContainer.addView(
                        formItemsViewsFactory.createView(holder.fieldsContainer, formItem, onFormItemClickListener = viewModel::onFormAction)
                    )
                }
                // GONE removes the button from the layout instead of leaving an empty gap.
                holder.miroTraButton.visibility = if (model.hasMiroTra) View.VISIBLE else View.GONE
                holder.hasBeenShown = true
            }
        }
    }

    /**
     * The positive answer and the negative and cancel answers below do nothing. Only the neutral
     * answer leads to an offer action.
     */
    override fun onDialogPositive(dialog: DialogFragment, extras: Bundle?) {
    }

    override fun onDialogNeutral(dialog: DialogFragment, extras: Bundle?) {
        // The dismissal tolerates state loss, so this callback does not depend on whether the
        // fragment's state has already been saved.
        dialog.dismissAllowingStateLoss()

        // Get dialog context
        val absoluteOfferCode = extras?.getString(EXTRA_OFFER_CODE)
        val variantId = extras?.getString(EXTRA_VARIANT_ID)
        val pspCode = extras?.getString(EXTRA_PSP_CODE)

        val tag = dialog.tag

        // All four values must be present, otherwise the answer is ignored. They are missing when
        // the dialog was built without the extras from the ShowModel branch.
        if (null != absoluteOfferCode && null != tag && null != variantId && null != pspCode) {
            // Posting to the main looper delays the view model call until this callback has
            // returned, after the dismissal was requested.
            Handler(Looper.getMainLooper()).post { viewModel.onOfferAction(tag, absoluteOfferCode, variantId, pspCode) }
        }
    }

    override fun onDialogNegative(dialog: DialogFragment) {
    }

    override fun onDialogCancel(dialog: DialogFragment, extras: Bundle?) {
    }

    /**
     * The action from PremiumActionListener resumes a pending offer in the view model.
     */
    override fun onActionClicked() {
        viewModel.onPendingOfferResumed()
    }

    private fun findListener(): PremiumSubscriptionListener? {
        // Every effect handler and the positive rating answer go through this lookup, and a null
        // result skips their call.
        return findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
    }

    companion object {
        /**
         * These keys are used only between the ShowModel branch, which writes the extras, and
         * onDialogNeutral, which reads them.
         */
        private const val EXTRA_OFFER_CODE = "EXTRA_OFFER_CODE"
        private const val EXTRA_VARIANT_ID = "EXTRA_VARIANT_ID"
        private const val EXTRA_PSP_CODE = "EXTRA_PSP_CODE"
    }
}
