/*
 * Drives a premium-subscription confirmation screen. onCreateView builds the content inside the
 * RatingView decoration, keeps a ViewHolder in binding and wires the click listeners.
 * observeViewModel then feeds view-model states into render and forwards navigation events to a
 * PremiumSubscriptionListener that the fragment finds. render hands the header info to the
 * decoration and fills one of four ViewAnimator pages, picked by the state's subtype. binding is
 * the shared state: render does nothing until onCreateView has set it, so onCreateView has to run
 * before states arrive for them to be shown.
 */
package app.premium3

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.obnomex.tornado.widget.ForegroundImageView
import app.premium.navigation.PremiumSubscriptionListener
import app.resources4.LayoutResources
import app.resources4.ViewIds
import event.EventObserver
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel
import fragment.args.findTargetOrParentOfType
import image.ImageLoader
import rating.view.RatingDialogListener
import rating.view.RatingView
import app.ui2.TextViewUtils

/**
 * The fragment supplies the view lifecycle owner and the listener lookup, params is what retry
 * refreshes with, and decoration wraps the content and shows the header, the loading state and the
 * rating dialog.
 */
class PremiumConfirmationPresenter(
    private val fragment: Fragment,
    private val params: PremiumConfirmationParams,
    val viewModel: PremiumConfirmationViewModel,
    private val decoration: RatingView
) {

    /**
     * Null until onCreateView's content builder runs; render returns early while it is null, so
     * states delivered before then are dropped rather than queued.
     */
    internal var binding: ViewHolder? = null

    fun onConfirmClicked() {
        // Reloads with the params of the current state, only when the user is connected
        viewModel.reloadIfConnected()
    }

    fun onRetryClicked() {
        // Always refreshes with the params given at construction, not with anything taken from the
        // current state.
        viewModel.refresh(params)
    }

    fun observeViewModel(view: View) {
        // Tied to the view lifecycle owner, so the observer goes away with the view; states that
        // are not a HeaderProvider are ignored here.
        viewModel.state.observe(fragment.viewLifecycleOwner) { state ->
            if (state is PremiumConfirmationViewModel.HeaderProvider) {
                render(state)
            }
        }

        // Each navigation event goes to the PremiumSubscriptionListener that the fragment finds;
        // if none is found, the safe call drops the event. Quit leads to onLoginRequested and
        // Login to onPlanSelected, each with the event's request.
        viewModel.exposedNavigationEvents.observe(fragment.viewLifecycleOwner, EventObserver { navigationEvent ->
            when (navigationEvent) {
                is PremiumConfirmationViewModel.NavigationEvent.Quit -> fragment
                    .findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
                    ?.onLoginRequested(navigationEvent.request)

                is PremiumConfirmationViewModel.NavigationEvent.Login -> fragment
                    .findTargetOrParentOfType(PremiumSubscriptionListener::class.java)
                    ?.onPlanSelected(navigationEvent.request)
            }
        })
    }

    private fun render(state: PremiumConfirmationViewModel.HeaderProvider) {
        val viewHolder = binding ?: return

        with(state.headerInfo) {
            // Runs for every rendered state before the page switch; a null logo path or title
            // reaches the decoration as an empty string.
            decoration.showDialog(logoPath.orEmpty(), title.orEmpty(), "", imageKey, state.v4AccentColor, false)
        }

        // when is used as a statement, so a HeaderProvider that is none of these four states
        // changes no page but still reaches hideLoading. The displayedChild indices 0 to 3 must
        // match the child order of the ViewAnimator in the layout.
        when (state) {
            is PremiumConfirmationViewModel.State.NotConnected -> {
                TextViewUtils.setTextOrHide(viewHolder.notLoggedDescription, state.description)
                TextViewUtils.setTextOrHide(viewHolder.notLoggedAction, state.primaryActionButton.text)
                TextViewUtils.setTextOrHide(viewHolder.notLoggedSmallDescription, state.secondaryActionButton.description)
                TextViewUtils.setTextOrHide(viewHolder.notLoggedSmallAction, state.secondaryActionButton.text)
                TextViewUtils.setTextOrHide(viewHolder.notLoggedFooter, state.footerText)
                viewHolder.viewAnimator.displayedChild = 0
            }

            is PremiumConfirmationViewModel.State.SuccessGeneric -> {
                TextViewUtils.setTextOrHide(viewHolder.genericDescription, state.description)
                TextViewUtils.setTextOrHide(viewHolder.genericAccess, state.buttonText)
                TextViewUtils.setTextOrHide(viewHolder.genericFooter, state.footerText)

                val inflater = LayoutInflater.from(viewHolder.genericFeatures.context)

                // Cleared before refilling so that a second SuccessGeneric render replaces the
                // rows instead of appending to them; with an empty features list the container is
                // hidden instead.
                viewHolder.genericFeatures.removeAllViews()

                if (state.features.isEmpty()) {
                    viewHolder.genericFeatures.visibility = View.GONE
                } else {
                    viewHolder.genericFeatures.visibility = View.VISIBLE
                    // One row per feature string, inflated without attaching so it can be styled
                    // first, with its text parsed as HTML in legacy mode.
                    state.features.forEach { feature ->
                        (inflater.inflate(
                            LayoutResources.premium_unlocked_item_view,
                            viewHolder.genericFeatures,
                            false
                        ) as TextView).also { titleTv ->
                            titleTv.text = HtmlCompat.fromHtml(feature, HtmlCompat.FROM_HTML_MODE_LEGACY)

                            val color = state.v4FeaturesColor
                            if (color != null) {
                                titleTv.setTextColor(color)
                                // mutate gives this row its own drawable state, so the multiply
                                // filter tints only this row's start drawable and not other users
                                // of the same resource. With no features color, the row keeps the
                                // layout's text color and drawable.
                                titleTv.compoundDrawablesRelative[0].mutate().colorFilter =
                                    PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
                            }

                            viewHolder.genericFeatures.addView(titleTv)
                        }
                    }
                }

                viewHolder.viewAnimator.displayedChild = 1
            }

            is PremiumConfirmationViewModel.State.SuccessSpecific -> {
                TextViewUtils.setTextOrHide(viewHolder.specificDescription, state.description)
                // The foreground is a translucent color layer parsed from an ARGB hex string, set
                // on the image view before the image load, so it covers whatever image is loaded.
                viewHolder.specificContent.foreground = ColorDrawable(Color.parseColor("#99000000"))
                ImageLoader.load(viewHolder.specificContent, state.imageKey, state.imageCaption)
                TextViewUtils.setTextOrHide(viewHolder.specificFooter, state.footerText)
                viewHolder.viewAnimator.displayedChild = 2
            }

            is PremiumConfirmationViewModel.State.Error -> {
                TextViewUtils.setTextOrHide(viewHolder.errorText, state.message)
                // The button text is set directly, not through setTextOrHide, and its visibility
                // follows canRetry alone.
                viewHolder.errorRetryButton.text = state.actionText
                viewHolder.errorRetryButton.visibility = if (state.canRetry) View.VISIBLE else View.GONE
                viewHolder.viewAnimator.displayedChild = 3
            }
        }

        // Reached after every handled state, so the decoration's loading state is hidden once a
        // page has been filled.
        decoration.hideLoading()
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Only the positive answer of the rating dialog acts, by asking the view model to quit;
        // the negative answer and dismissal do nothing.
        val ratingDialogListener: RatingDialogListener = object : RatingDialogListener {
            override fun onNegative() {
                // no-op
            }

            override fun onPositive() {
                viewModel.quit()
            }

            override fun onDismiss() {
                // no-op
            }
        }

        // The decoration calls this builder with its own inflater and parent; the content is
        // inflated without attaching and returned for the decoration to place.
        return decoration.inflateView(inflater, container, { layoutInflater, viewGroup ->
            val contentView = layoutInflater.inflate(LayoutResources.premium_confirmation, viewGroup, false)
            val viewHolder = ViewHolder(contentView)
            // The not-signed-in page's buttons register or sign in, as its state's buttons say.
            viewHolder.notLoggedAction.setOnClickListener(PremiumRetryClickListener(this, 0))
            viewHolder.notLoggedSmallAction.setOnClickListener(PremiumPurchaseClickListener(this, 0))
            // The generic access button, the specific image and the error button share one
            // listener type with the same argument, while the specific access button calls
            // onRetryClicked directly.
            viewHolder.genericAccess.setOnClickListener(PremiumConfirmClickListener(this, 1))
            viewHolder.specificAccess.setOnClickListener { onRetryClicked() }
            viewHolder.specificContent.setOnClickListener(PremiumConfirmClickListener(this, 1))
            viewHolder.errorRetryButton.setOnClickListener(PremiumConfirmClickListener(this, 1))
            // Stored only after every listener is wired, so later render calls reach views whose
            // clicks are already set up.
            this.binding = viewHolder
            return@inflateView contentView
        }, ratingDialogListener)
    }

    /**
     * Looks up every view of the four pages once, by id, from the inflated content; each lookup
     * expects its id to exist in premium_confirmation with a matching view type.
     */
    internal class ViewHolder(view: View) {
        val viewAnimator: ViewAnimator = view.findViewById(ViewIds.viewAnimator_premiumConfirmationFragment_content)

        val notLoggedDescription: TextView =
            view.findViewById(ViewIds.textView_premiumConfirmationFragment_notLoggedDescription)
        val notLoggedAction: TextView = view.findViewById(ViewIds.button_premiumConfirmationFragment_notLoggedAction)
        val notLoggedSmallDescription: TextView =
            view.findViewById(ViewIds.textView_premiumConfirmationFragment_notLoggedSmallDescription)
        val notLoggedSmallAction: TextView =
            view.findViewById(ViewIds.button_premiumConfirmationFragment_notLoggedSmallAction)
        val notLoggedFooter: TextView = view.findViewById(ViewIds.textView_premiumConfirmationFragment_notLoggedFooter)

        val genericDescription: TextView =
            view.findViewById(ViewIds.textView_premiumConfirmationFragment_genericDescription)
        val genericFeatures: LinearLayout = view.findViewById(ViewIds.linearLayout_premiumConfirmationFragment_genericFeatures)
        val genericAccess: TextView = view.findViewById(ViewIds.button_premiumConfirmationFragment_genericAccess)
        val genericFooter: TextView = view.findViewById(ViewIds.textView_premiumConfirmationFragment_genericFooter)

        val specificDescription: TextView =
            view.findViewById(ViewIds.textView_premiumConfirmationFragment_specificDescription)
        val specificContent: ForegroundImageView =
            view.findViewById(ViewIds.imageView_premiumConfirmationFragment_specificContent)
        val specificAccess: ImageButton = view.findViewById(ViewIds.button_premiumConfirmationFragment_specificAccess)
        val specificFooter: TextView = view.findViewById(ViewIds.textView_premiumConfirmationFragment_specificFooter)

        val errorText: TextView = view.findViewById(ViewIds.textView_premiumConfirmationFragment_error)
        val errorRetryButton: Button = view.findViewById(ViewIds.button_premiumConfirmationFragment_errorRetry)
    }

    private companion object {

        const val DEFAULT_FLAGS = 0
    }
}
