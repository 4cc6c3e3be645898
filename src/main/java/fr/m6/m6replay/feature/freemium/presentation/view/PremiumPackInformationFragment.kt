/*
 * Shows a premium pack information screen inside a skeleton layout and drives it from a view
 * model. onCreate injects dependencies, picks the skeleton from the skeletonType argument and
 * passes the offer codes, media, program and origin to the view model. The child view built inside
 * the skeleton observes state, account button text and navigation events. A success state builds
 * one PremiumPackInformationView per item, lays them out vertically or horizontally according to a
 * boolean resource, and adds footer blocks. Navigation requests go to the nearest
 * PremiumFragmentCallbacks, and dialog confirmations come back through onDialogPositiveClick;
 * ViewHolder is the view state shared by all of these.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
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
import androidx.lifecycle.ViewModelProvider

import fragment.args.findTargetOrParentOfType
import fr.m6.m6replay.common.inject.scope

import hu.welnovik.android.rtlmost.R
import com.obnomex.utils.toothpick.ToothpickViewModelFactory
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.AccountListener
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.FooterBlockViewFactory
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumPackInformationViewModel
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumPackInformationViewModel.NavigationEvent
import fr.m6.m6replay.fragment.AbstractM6DialogFragment
import fr.m6.m6replay.fragment.AnimatedFragment as BaseAnimationFragment
import fr.m6.m6replay.fragment.M6DialogFragment
import event.Event

import javax.inject.Inject

import toothpick.Toothpick

/**
 * Implements the dialog Listener so confirmation dialogs shown on childFragmentManager can report
 * clicks here, and AccountListener so login results reach the view model.
 */
class PremiumPackInformationFragment : BaseAnimationFragment(),
    AbstractM6DialogFragment.Listener, AccountListener {

    /**
     * Injected fields are filled by Toothpick.inject in onCreate and must not be read before it.
     */
    @Inject
    lateinit var mUriLauncher: UriLauncher
    @Inject
    lateinit var mDeepLinkCreator: CommonDeepLinkCreator
    @Inject
    lateinit var mSkeletonFactory: OfferPageSkeletonFactory

    /**
     * Assigned in onCreate, before onCreateView, which delegates view creation to it.
     */
    lateinit var mSkeleton: PremiumOfferPageSkeleton
    /**
     * Non-null only between onCreateChildView and onDestroyView; observers and layout switching
     * read it with that in mind.
     */
    var mHolder: ViewHolder? = null

    lateinit var viewModel: PremiumPackInformationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        val fragmentArgs = PremiumPackInformationFragmentArgs.fromBundle(args)

        val skeletonType = fragmentArgs.argSkeletonType
        val offerCodes = fragmentArgs.argOfferCodes?.asList()
        val media = fragmentArgs.argMedia
        val program = fragmentArgs.argProgram
        val origin = fragmentArgs.argOrigin

        val scope = this.scope
        Toothpick.inject(this, scope)

        // Throws NullPointerException if the factory has no skeleton for this skeletonType, so the
        // fragment fails in onCreate rather than later.
        mSkeleton = mSkeletonFactory.create(skeletonType)!!

        // Uses the scope's ViewModel factory when the scope returns one, otherwise the fragment's
        // default factory.
        val factory: ViewModelProvider.Factory =
            scope.getInstance(ToothpickViewModelFactory::class.java) ?: defaultViewModelProviderFactory
        val provider = ViewModelProvider(viewModelStore, factory)
        // ViewModelProvider returns the same view model for this store across recreation, yet
        // onArguments is still called on every onCreate.
        viewModel = provider[PremiumPackInformationViewModel::class.java].also {
            it.onArguments(PremiumPackInformationViewModel.Arguments(offerCodes, media, program, origin))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The skeleton builds the outer layout and calls the lambda to inflate this screen's
        // content into childContainer; the anonymous Callbacks route the skeleton's header
        // buttons.
        return mSkeleton.onCreateView(inflater, container, { _, childContainer -> onCreateChildView(inflater, childContainer) },
            object : Callbacks {
                override fun onAccountClicked() {
                    viewModel.onAccountClicked()
                }

                // The help button has no action here.
                override fun onHelpClicked() {}

                // Asks the parent flow to quit; if no PremiumFragmentCallbacks target or parent
                // exists, the safe call makes this a no-op.
                override fun onSkipClicked() {
                    helper.fragment.findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)
                        ?.requestQuit(PremiumQuitRequest(false, false, null))
                }
            }
        )
    }

    /**
     * Called once per view creation, so a fresh ViewHolder replaces any earlier one; observers use
     * viewLifecycleOwner and are removed with the view.
     */
    fun onCreateChildView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ViewHolder().let {
            mHolder = it

            val view = inflater.inflate(R.layout.premium_subscription_pack_information, container, false)
            it.viewAnimator = view.findViewById(R.id.viewAnimator_packInformation)
            it.packContentsViewSwitcher = view.findViewById(R.id.pack_contents)
            it.verticalPackContents = view.findViewById(R.id.vertical_pack_contents)
            it.horizontalPackContents = view.findViewById(R.id.horizontal_pack_contents)
            // Starts empty and is filled only when a Success state arrives.
            it.contentViews = mutableListOf()
            it.errorTextView = view.findViewById(R.id.textView_packInformation_error)
            it.footer = view.findViewById(R.id.footer)
            // The OK button sends the same quit request as the skip button.
            view.findViewById<View>(R.id.ok).setOnClickListener { v: View? ->
                helper.fragment.findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)
                    ?.requestQuit(PremiumQuitRequest(false, false, null))
            }

            viewModel.state.observe(viewLifecycleOwner) { state: PremiumPackInformationViewModel.State ->
                when (state) {
                    is PremiumPackInformationViewModel.State.Success -> { // update UI
                        val model = state.model
                        val context = context
                        val rootView = this@PremiumPackInformationFragment.view
                        // Skips the update when the fragment is detached or its root view is not
                        // yet set.
                        if (context != null && rootView != null) {
                            val holder = mHolder!!
                            mSkeleton.showContent()
                            // In the ViewAnimator, child 0 is the content and child 1 the error
                            // text, as the Error branch also relies on.
                            holder.viewAnimator.displayedChild = 0
                            mSkeleton.setHeaderContent(model.headerPackLogoPath, model.headerTitle, model.headerImageKey,
                                model.theme?.mH1Color, true)

                            // Clearing first means a repeated Success state replaces the item
                            // views instead of appending a second set.
                            holder.contentViews.clear()
                            model.items.forEach { item: PremiumPackInformationModel.ContentItem ->
                                val contentView = PremiumPackInformationView(requireContext())
                                val itemTheme = item.theme
                                if (itemTheme != null) {
                                    contentView.theme = itemTheme
                                }
                                contentView.model = item
                                contentView.callbacks = object : PremiumPackInformationView.Callbacks {
                                    override fun onSubscribeClick(offerCode: String?, subscriptionMethod: PremiumPackInformationModel.ContentItem.SubscriptionMethod) {
                                        // A null offer code returns early, so no purchase is
                                        // started.
                                        viewModel.onBuyClicked(offerCode ?: return, subscriptionMethod.variantId, subscriptionMethod.pspCode)
                                    }

                                    // Login from an item ignores the offer code and uses the same
                                    // account flow as the header button.
                                    override fun onLoginClick(offerCode: String?, subscriptionMethod: PremiumPackInformationModel.ContentItem.SubscriptionMethod) {
                                        viewModel.onAccountClicked()
                                    }
                                }
                                holder.contentViews.add(contentView)
                            }

                            // Places the newly built views into whichever container suits the
                            // current configuration.
                            switchContentsOrientationIfNeeded()

                            val inflater = LayoutInflater.from(holder.footer.context)
                            // The factory inflates with the footer's own context and gets the deep
                            // link tools so footer blocks can open links.
                            val factory = FooterBlockViewFactory(requireContext(), inflater, holder.footer, model.theme, mDeepLinkCreator, mUriLauncher, rootView)

                            model.footerBlockList.forEach { block: PremiumPackInformationModel.FooterBlock ->
                                val footer = holder.footer
                                footer.addView(factory.createOrReuseView(block))
                            }
                        }
                    }

                    is PremiumPackInformationViewModel.State.Loading -> { // Show loading
                        mSkeleton.showLoading()
                    }

                    is PremiumPackInformationViewModel.State.Error -> { // Show error
                        // Even without a holder the skeleton leaves its loading state; the error
                        // text is shown only while the view exists.
                        val message = state.message
                        mSkeleton.showContent()
                        mHolder?.let {
                            it.viewAnimator.displayedChild = 1
                            it.errorTextView.text = message
                        }
                    }
                }
            }

            viewModel.accountButtonText.observe(viewLifecycleOwner) { text: String? ->
                mSkeleton.setAccountButtonText(text)
            }

            // The event content is read before the callback is looked up, so it is fetched even
            // when no callback is found and no navigation happens.
            viewModel.events.observe(viewLifecycleOwner) { event: Event<NavigationEvent>? ->
                val navigationEvent = event?.getContentIfNotHandled()
                val callback = helper.fragment.findTargetOrParentOfType(PremiumFragmentCallbacks::class.java)
                if (navigationEvent != null && callback != null) {
                    when (navigationEvent) {
                        is NavigationEvent.Logout -> {
                            callback.requestLogout()
                        }
                        is NavigationEvent.Login -> {
                            callback.requestLogin(navigationEvent.request)
                        }
                        is NavigationEvent.Subscribe -> {
                            callback.requestSubscribe(navigationEvent.request)
                        }
                        is NavigationEvent.NotifySubscribeSuccess -> {
                            callback.notifySubscribeResponse(navigationEvent.response)
                        }
                        is NavigationEvent.Quit -> {
                            callback.requestQuit(navigationEvent.request)
                        }
                        is NavigationEvent.DisplayDialog -> {
                            val model = navigationEvent.model
                            // Requires the fragment to be attached; the dialog itself is shown on
                            // childFragmentManager.
                            val fragmentManager = fragmentManager
                            if (fragmentManager != null) {
                                // These keys must match the ones read back in
                                // onDialogPositiveClick, or the confirmation is dropped.
                                val extras = bundleOf(
                                    "EXTRA_OFFER_CODE" to model.offerCode,
                                    "EXTRA_VARIANT_ID" to model.variantId,
                                    "EXTRA_PSP_CODE" to model.pspCode
                                )
                                val builder = M6DialogFragment.Builder().apply {
                                    title(model.title)
                                    message(model.message)
                                    positiveButtonText(model.positiveButtonText)
                                    negativeButtonText(model.negativeButtonText)
                                    // Because the dialog lives in childFragmentManager, its parent
                                    // fragment is this one, which receives the button callbacks.
                                    preferParentFragmentListener(true)
                                    // ensureArgs must run before args is used to attach the extras
                                    // bundle.
                                    ensureArgs()
                                    args.putBundle("ARGS_EXTRAS", extras)
                                }
                                (builder.create() as M6DialogFragment).show(childFragmentManager, model.tag)
                            }
                        }
                    }
                }
            }

            view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The skeleton is told of view destruction too, and the holder is dropped so no destroyed
        // views stay referenced.
        mSkeleton.onDestroyView()
        mHolder?.run {
            contentViews.clear()
            mHolder = null
        }
    }

    /**
     * Any account result, whether it succeeded or not, makes the view model refresh its login
     * state.
     */
    override fun onAccountResult(requestCode: Int, isSuccess: Boolean, callback: AccountCallback?) {
        viewModel.onLoginResultReceived()
    }

    /**
     * The boolean resource can differ between configurations, so the items are moved into the
     * matching container again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        switchContentsOrientationIfNeeded()
    }

    /**
     * Each item view is removed from both containers before being added, because a view can have
     * only one parent and addView would throw otherwise.
     */
    fun switchContentsOrientationIfNeeded() {
        val context = context
        if (context != null && requireContext().resources.getBoolean(
                R.bool.premiumOffer_listHorizontal
            )) {
            mHolder?.run {
                verticalPackContents.removeAllViews()
                horizontalPackContents.removeAllViews()

                contentViews.forEach { view -> // width = WRAP_CONTENT, height = MATCH_PARENT
                    val layoutParams = createLayoutParams(view, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    horizontalPackContents.addView(view, layoutParams)
                }

                // In packContentsViewSwitcher, child 1 holds the horizontal list and child 0 the
                // vertical one.
                packContentsViewSwitcher.displayedChild = 1
            }
        } else {
            mHolder?.run {
                horizontalPackContents.removeAllViews()
                verticalPackContents.removeAllViews()

                val verticalMarginDp = 4
                // Converts 4dp to pixels with the screen density; at a density of 2.0 this is 8
                // px.
                val verticalMarginPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, verticalMarginDp.toFloat(), requireContext().resources.displayMetrics
                ).toInt()

                contentViews.forEachIndexed { index, view -> // width = MATCH_PARENT, height = WRAP_CONTENT
                    val layoutParams = createLayoutParams(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        // For example, with three items, index 0 gets no extra gap while items 1
                        // and 2 each get the 4dp top margin.
                        if (index > 0 && topMargin == 0) { // Don't set margins if already set in layout
                            topMargin = verticalMarginPx
                        }
                    }
                    verticalPackContents.addView(view, layoutParams)
                }

                packContentsViewSwitcher.displayedChild = 0
            }
        }
    }

    /**
     * Builds LinearLayout params with the given width and height, copying from the view's existing
     * params when it has any and creating new ones otherwise.
     */
    fun createLayoutParams(
        view: PremiumPackInformationView,
        width: Int,
        height: Int
    ): LayoutParams {
        return view.layoutParams?.let { LayoutParams(it).apply { this.width = width; this.height = height } }
            ?: LayoutParams(width, height)
    }

    override fun onDialogPositiveClick(dialog: DialogFragment, extras: Bundle?) {
        // The dialog is dismissed before the extras are checked, so it closes even when the
        // confirmation is then ignored.
        dialog.dismissAllowingStateLoss()

        val offerCode = extras?.getString("EXTRA_OFFER_CODE")
        val variantId = extras?.getString("EXTRA_VARIANT_ID")
        val pspCode = extras?.getString("EXTRA_PSP_CODE")
        val tag = dialog.tag
        // All four values are required; if any is missing, the click is dropped and nothing is
        // sent to the view model.
        if (offerCode != null && tag != null && variantId != null && pspCode != null) {
            // Posted through helper.handler, so the view model is called later and not from inside
            // the dialog callback.
            helper.handler.post {
                viewModel.onDialogPositiveButtonClick(tag, offerCode, variantId, pspCode)
            }
        }
    }

    /**
     * Negative, neutral and cancel actions only close the dialog and do not notify the view model.
     */
    override fun onDialogNegativeClick(dialog: DialogFragment, extras: Bundle?) {}

    override fun onDialogNeutralClick(dialog: DialogFragment, extras: Bundle?) {}

    override fun onDialogCancel(dialog: DialogFragment, extras: Bundle?) {}

    /**
     * Every field is lateinit and set in onCreateChildView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    class ViewHolder {
        lateinit var viewAnimator: ViewAnimator
        lateinit var packContentsViewSwitcher: ViewSwitcher
        lateinit var verticalPackContents: ViewGroup
        lateinit var horizontalPackContents: ViewGroup
        lateinit var contentViews: MutableList<PremiumPackInformationView>
        lateinit var errorTextView: TextView
        lateinit var footer: ViewGroup
    }
}
