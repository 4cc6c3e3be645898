/*
 * Builds the onboarding paywall frame around a content view supplied by the caller. inflateView
 * fills the animated toolbar's toolbar, top, bottom and small-logo slots, then tints the content
 * background with the theme's primary colour. It keeps the looked-up views in a holder, so later
 * calls can switch the animator between loading and content, show an error in the account action
 * button and put the title and message in the top claim texts. The toolbar's help and account
 * buttons forward to the dialog listener. onDestroyView drops the holder, after which every other
 * call does nothing.
 */
package fr.m6.m6replay.feature.premium.presentation

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import com.obnomex.feature.authentication.presentation.mobile.common.AnimatedToolbarLogoView
import app.ui2.setTextOrHide
import rating.view.RatingDialogListener
import rating.view.RatingView
import app.resources4.LayoutResources
import app.resources4.ViewIds
import javax.inject.Inject
import attribution.util.ThemeUtils

class PremiumSubscriptionFlowOnboardingDecoration @Inject constructor() : RatingView {

    /**
     * Null before inflateView and after onDestroyView; every update reaches it through ?., so
     * calls outside that window are ignored.
     */
    private var holder: PaywallViews? = null

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        contentFactory: (LayoutInflater, ViewGroup) -> View,
        dialogListener: RatingDialogListener
    ): View {
        // attachToRoot is false, so the caller is responsible for attaching the returned view.
        val view = inflater.inflate(
            LayoutResources.view_premium_subscription_flow_onboarding_decoration,
            container,
            false
        )

        // Toolbar
        val toolbarLogoView = view.findViewById<AnimatedToolbarLogoView>(ViewIds.animatedToolbar_paywall)
        val toolbarContainer = toolbarLogoView.toolbarContainer
        toolbarLogoView.setToolbarContentOrHide(
            LayoutInflater.from(toolbarContainer.context)
                .inflate(LayoutResources.view_paywall_toolbar, toolbarContainer, false)
        )

        val topContainer = toolbarLogoView.topContainer
        val topContent = LayoutInflater.from(topContainer.context)
            .inflate(LayoutResources.view_offers_top, topContainer, false)
        toolbarLogoView.setTopContent(topContent)

        val bottomContainer = toolbarLogoView.bottomContainer
        // The caller's content goes in the bottom slot, built with an inflater from that slot's
        // own context.
        val bottomContent = contentFactory(LayoutInflater.from(bottomContainer.context), bottomContainer)
        val color = ThemeUtils.getColorPrimary(bottomContent.context.theme)
        // mutate() makes the tint apply only to this drawable instance and not to others sharing
        // its state. A content view without a background is left untinted.
        bottomContent.background?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        toolbarLogoView.setBottomContent(bottomContent)

        val smallLogoContainer = toolbarLogoView.smallLogoContainer
        toolbarLogoView.setSmallContentOrHide(
            LayoutInflater.from(smallLogoContainer.context)
                .inflate(LayoutResources.view_paywall_logo, smallLogoContainer, false)
        )

        // Content
        val views = PaywallViews(view, toolbarContainer, topContainer)
        // The help button maps to the listener's positive callback and the account action button
        // to its negative callback.
        views.helpButton.setOnClickListener { dialogListener.onPositive() }
        views.accountActionButton.setOnClickListener { dialogListener.onNegative() }

        // Make the toolbar background invisible
        views.toolbarContainer.background?.mutate()?.alpha = 0

        holder = views

        return view
    }

    override fun showLoading() {
        // Child 1 is the loading view and child 0 (CONTENT_CHILD) the content, so the layout's
        // animator children must keep that order.
        holder?.animator?.displayedChild = 1
    }

    override fun hideLoading() {
        holder?.animator?.displayedChild = CONTENT_CHILD
    }

    override fun showError(message: String) {
        // The error text replaces the account action button's label.
        holder?.accountActionButton?.text = message
    }

    override fun showDialog(
        pageTitle: String,
        title: String,
        message: CharSequence,
        actionText: String?,
        iconRes: Int?,
        cancelable: Boolean
    ) {
        // Only title and message are shown; pageTitle, actionText, iconRes and cancelable are
        // ignored.
        holder?.let { views ->
            views.claimTitle.setTextOrHide(title)
            views.claimSubtitle.setTextOrHide(message)
        }
    }

    override fun onDestroyView() {
        holder = null
    }

    /**
     * The views are looked up once per inflation. Each lookup is assigned to a non-null type, so a
     * layout missing one of these ids throws while the holder is being built.
     */
    private class PaywallViews(
        view: View,
        val toolbarContainer: View,
        topView: View
    ) {
        val animator: ViewAnimator = view.findViewById(ViewIds.viewAnimator_paywall)
        val claimTitle: TextView = topView.findViewById(ViewIds.textView_paywallTop_claimTitle)
        val claimSubtitle: TextView = topView.findViewById(ViewIds.textView_paywallTop_claimSubtitle)
        val helpButton: Button = toolbarContainer.findViewById(ViewIds.textView_paywallToolbar_help)
        val accountActionButton: Button = toolbarContainer
            .findViewById(ViewIds.textView_paywallToolbar_accountAction)
    }

    private companion object {

        /**
         * Index of the content child in the view animator, used by hideLoading.
         */
        const val CONTENT_CHILD = 0
    }
}
